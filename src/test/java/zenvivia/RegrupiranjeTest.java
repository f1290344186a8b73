/*
 * Plays player 0 through a turn: reinforcement, ending the attack phase at once, then a regroup
 * sent with the end-of-regroup button, after which player 1 is on the move.
 */
package zenvivia;

import static org.junit.Assert.*;

import javax.swing.JFrame;

import org.junit.Test;

public class RegrupiranjeTest
{
	@Test
	public void regrupiranjeMeduSpojenimTeritorijima() throws Exception
	{	// Boris (0) holds Alaska, Northwest Territory, Greenland and, cut off, Venezuela
		Igra.pridruzi("2,0,col0.jpg,col1.jpg,"+Igra.niz(i -> i<=2 || i==9 ? 0 : 1));
		Igra.imena("Boris,Ana,");
		Igra.naPotezu(1);
		TroopCard alaska=Sljakanje.kard[0], grenland=Sljakanje.kard[2];
		for(int i=0;i<3;i++) Igra.klikni(alaska.gumb);
		Igra.klikni(glavna.kraj1);
		Igra.in.readLine();
		Igra.out.println("mozedale1");
		Igra.naPotezu(2);
		assertEquals("kraj2",Igra.pusti(Igra.gumb(Sljakanje.pe,"<html>Klikni ovdje<br>za kraj napada</html>"),"moving on"));

		Igra.naPotezu(3);
		Igra.klikni(alaska.gumb);
		// Venezuela is owned but reached by no chain of own territories, so no window opens.
		Igra.klikni(Sljakanje.kard[9].gumb);
		assertNull(Igra.otvoren("Regrupirajući prozor"));
		Igra.klikni(alaska.gumb);
		// Alaska and Greenland share no border, so the move relies on the path through the owned
		// Northwest Territory.
		Igra.klikni(grenland.gumb);
		JFrame win=Igra.prozor("Regrupirajući prozor");
		// Alaska holds 4, so five clicks stop at 3.
		for(int i=0;i<5;i++) Igra.klikni(Igra.gumb(win,"+1"));
		Igra.klikni(Igra.gumb(win,"Regrupacija"));
		assertEquals(1,alaska.kolko);
		assertEquals(4,grenland.kolko);
		assertFalse(win.isDisplayable());

		String poslano=Igra.pusti(Igra.gumb(Sljakanje.pe,"<html>Klikni ovdje za<br>kraj regrupiranja</html>"),"kraj3");
		assertEquals(Igra.niz(i -> i==2 ? 4 : 1),poslano);
		Igra.cekaj(() -> glavna.trenutniIgrac==glavna.igrac[1]);
	}
}
