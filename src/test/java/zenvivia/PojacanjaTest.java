/*
 * Joins as player 0 owning every even territory. Places reinforcements by clicking, undoes them
 * with reset1 and sends them with kraj1, then checks the reinforcement rule on its own.
 */
package zenvivia;

import static org.junit.Assert.*;

import org.junit.Test;

public class PojacanjaTest
{
	@Test
	public void klikoviRasporeduPojacanja() throws Exception
	{	Igra.pridruzi("2,0,col0.jpg,col1.jpg,"+Igra.niz(i -> i%2));
		Igra.imena("Boris,Ana,");
		Igra.naPotezu(1);
		TroopCard moj=Sljakanje.kard[0], tudji=Sljakanje.kard[1];
		// 21 territories divided by 3 give 7.
		assertEquals("Pojačanja: 7",glavna.vjest1.getText());

		Igra.klikni(tudji.gumb);
		Igra.klikni(moj.gumb);
		assertEquals(1,tudji.kolko);
		assertEquals(2,moj.kolko);
		assertEquals("Pojačanja: 6",glavna.vjest1.getText());
		assertFalse(glavna.kraj1.isVisible());
		for(int i=0;i<7;i++) Igra.klikni(moj.gumb);
		assertEquals(8,moj.kolko);
		assertEquals("8",moj.lab.getText());
		assertTrue(glavna.kraj1.isVisible() && glavna.reset1.isVisible());

		Igra.klikni(glavna.reset1);
		assertEquals(1,moj.kolko);
		assertEquals("Pojačanja: 7",glavna.vjest1.getText());
		assertFalse(glavna.kraj1.isVisible());

		for(int i=0;i<7;i++) Igra.klikni(Sljakanje.kard[2].gumb);
		Igra.klikni(glavna.kraj1);
		assertEquals(Igra.niz(i -> i==2 ? 8 : 1),Igra.in.readLine());
	}

	@Test
	public void pravilo()
	{	Igrac malo=new Igrac();
		for(int i : new int[]{0,9,13,19}) malo.teritoriji.add(i);
		malo.calcReinforcements();
		// Four territories spread over four continents yield 3 rather than 4/3=1.
		assertEquals(3,malo.zalihe);

		Igrac australija=new Igrac();
		for(int i=0;i<8;i++) australija.teritoriji.add(i);
		for(int i=38;i<42;i++) australija.teritoriji.add(i);
		australija.calcReinforcements();
		// Territories 0-7 leave North America incomplete, so only Australia's bonus of 2 is added
		// to 12/3.
		assertEquals(12/3+2,australija.zalihe);
	}
}
