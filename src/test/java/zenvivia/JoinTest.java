/*
 * Joins as player 1 with territories 0-19 owned by player 0. Checks that the board takes its
 * owners, single troops and color icons from the setup line, leaving player 1 the remaining 22.
 */
package zenvivia;

import static org.junit.Assert.*;

import javax.swing.ImageIcon;

import org.junit.Test;

public class JoinTest
{
	@Test
	public void igracSePridruzujeIGradiPlocu() throws Exception
	{	Igra.pridruzi("2,1,col4.jpg,col2.jpg,"+Igra.niz(i -> i<20 ? 0 : 1));
		Igra.imena("Ana,Boris,");
		Igra.cekaj(() -> Sljakanje.okvir.isShowing());
		for(int i=0;i<42;i++)
		{	assertEquals(i<20 ? 0 : 1,Sljakanje.kard[i].ciji);
			assertEquals(1,Sljakanje.kard[i].kolko);
			assertEquals(i<20 ? "col4.jpg" : "col2.jpg",((ImageIcon)Sljakanje.kard[i].gumb.getIcon()).getDescription());
		}
		assertEquals(1,glavna.identitet);
		assertEquals(22,glavna.igrac[1].teritoriji.size());
		Igra.cekaj(() -> Igra.natpisa("Ana")==2 && Igra.natpisa("Boris")==1);
	}
}
