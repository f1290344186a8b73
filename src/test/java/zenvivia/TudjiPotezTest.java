/*
 * Joins as the fourth player and lets the server replay Ana's turn, checking that the
 * reinforcement, conquest and regroup lines update the board. The line "7,1" must then end
 * glavna.main with an IOException.
 */
package zenvivia;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class TudjiPotezTest
{
	@Test
	public void plocaPratiTudjePoteze() throws Exception
	{	// Ana (0) holds Alaska, Bruno (1) only Northwest Territory, the rest Cvita (2) and Boris (3)
		Igra.pridruzi("4,3,col0.jpg,col1.jpg,col2.jpg,col3.jpg,"+Igra.niz(i -> i<2 ? i : 2+i%2));
		Igra.imena("Ana,Bruno,Cvita,Boris,");
		TroopCard alaska=Sljakanje.kard[0], sz=Sljakanje.kard[1];

		// Each board line carries all 42 troop counts.
		Igra.out.println(Igra.niz(i -> i==0 ? 5 : 1));
		Igra.cekaj(() -> alaska.kolko==5 && alaska.lab.getText().equals("5"));
		// Attacker 0 and target 1 end with 1 and 4 troops, and the target changes hands.
		Igra.out.println("0,1,1,4,1,1");
		Igra.cekaj(() -> sz.ciji==0);
		assertEquals(glavna.igrac[0].img,sz.gumb.getIcon());
		assertEquals(1,alaska.kolko);
		assertEquals(4,sz.kolko);
		assertTrue(glavna.igrac[0].teritoriji.contains(1));
		assertTrue(glavna.igrac[1].teritoriji.isEmpty());
		Igra.out.println("kraj2");
		Igra.out.println(Igra.niz(i -> i==0 ? 2 : i==1 ? 3 : 1));
		Igra.cekaj(() -> alaska.kolko==2 && sz.kolko==3);

		// Bruno is out: Cvita moves next
		Igra.cekaj(() -> glavna.trenutniIgrac==glavna.igrac[2]);
		Igra.out.println(Igra.niz(i -> 1));
		Igra.out.println("7,1");
		Igra.cekaj(() -> Igra.greska!=null);
		assertTrue(Igra.greska instanceof IOException);
		assertTrue(Igra.greska.getMessage().startsWith("Neispravan potez"));
	}
}
