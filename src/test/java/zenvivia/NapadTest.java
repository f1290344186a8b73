/*
 * Plays Boris (player 1) through reinforcement and an attack from Alaska on Ana's Northwest
 * Territory, answering as the server until the territory is conquered. Ana's turn is replayed
 * first as a reinforcement line, kraj2 and a regroup line.
 */
package zenvivia;

import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

public class NapadTest
{
	@Test
	public void napadBacaKockeIOsvaja() throws Exception
	{	// Ana (0) holds Northwest Territory and Eastern Australia, Boris (1) all the rest
		Igra.pridruzi("2,1,col0.jpg,col1.jpg,"+Igra.niz(i -> i==1 || i==41 ? 0 : 1));
		Igra.imena("Ana,Boris,");
		String anin=Igra.niz(i -> i==1 ? 4 : 1);
		Igra.out.println(anin); Igra.out.println("kraj2"); Igra.out.println(anin);

		Igra.naPotezu(1);
		TroopCard alaska=Sljakanje.kard[0], meta=Sljakanje.kard[1];
		for(int i=0;i<30;i++) Igra.klikni(alaska.gumb);
		Igra.klikni(glavna.kraj1);
		// kraj1 sends every territory's troop count, and the 30 clicks raised Alaska from 1 to 31.
		assertEquals(Igra.niz(i -> i==0 ? 31 : i==1 ? 4 : 1),Igra.in.readLine());
		Igra.out.println("mozedale1");

		Igra.naPotezu(2);
		Igra.klikni(alaska.gumb);
		Igra.klikni(Sljakanje.kard[41].gumb); // no border
		assertNull(Igra.otvoren("Napadački prozor"));
		Igra.klikni(alaska.gumb);
		Igra.klikni(meta.gumb);
		JFrame win=Igra.prozor("Napadački prozor");
		for(int i=0;i<40;i++) Igra.klikni(Igra.gumb(win,"+1"));
		Igrac boris=glavna.igrac[1];
		// Alaska holds 31, so the 40 clicks stop at 30, leaving one troop behind.
		assertEquals(30,boris.kol);

		AbstractButton juris=Igra.gumb(win,"Napad!");
		for(int bacanje=0;meta.ciji==0;bacanje++)
		{	assertTrue(bacanje<30);
			// Total losses per throw equal the dice count, the smallest of kol, 3 and the
			// defenders; with kol 30 and 4 defenders, 3 troops fall.
			int a=alaska.kolko, b=meta.kolko, kol=boris.kol, kocke=Math.min(kol,Math.min(3,b));
			String[] p=Igra.pusti(juris,"atkmoar").split(",");
			assertEquals("0",p[0]); assertEquals("1",p[2]);
			assertEquals(alaska.kolko,Integer.parseInt(p[1]));
			assertEquals(meta.kolko,Integer.parseInt(p[3]));
			if(p[4].equals("0"))
				assertEquals(kocke,a-alaska.kolko+b-meta.kolko);
			else
			{	assertEquals(a-kol,alaska.kolko); // the survivors move in
				assertEquals(kocke,kol-meta.kolko+b);
			}
		}
		assertEquals(glavna.igrac[1].img,meta.gumb.getIcon());
		assertTrue(boris.teritoriji.contains(1));
		assertFalse(glavna.igrac[0].teritoriji.contains(1));
		assertFalse(win.isDisplayable());
	}
}
