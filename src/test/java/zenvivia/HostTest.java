/*
 * Hosts a two-player game through the Setup window, then joins as the second player over a socket
 * and checks the setup line, the name exchange and the board labels.
 */
package zenvivia;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.JFrame;

import org.junit.Test;

public class HostTest
{
	@Test
	public void domacinDijeliPlocuIPokreceServer() throws Exception
	{	JFrame wun=Igra.pokreni();
		// Only waits for the Join button, so the Setup window is built before Host is clicked.
		Igra.gumb(wun,"Join");
		Igra.klikni(Igra.gumb(wun,"Host"));
		Igra.klikni(Igra.gumb(wun,"k"));
		assertTrue("prazno polje ne smije pokrenuti igru",wun.isDisplayable());
		Igra.upisi(wun,"7","Ana");
		Igra.klikni(Igra.gumb(wun,"k"));
		assertTrue("broj igraca mora biti 2-6",wun.isDisplayable());
		Igra.upisi(wun,"2","Ana");
		Igra.klikni(Igra.gumb(wun,"k"));
		assertFalse(wun.isDisplayable());

		Socket soc=Igra.spoji();
		BufferedReader in=new BufferedReader(new InputStreamReader(soc.getInputStream()));
		PrintWriter out=new PrintWriter(soc.getOutputStream(),true);

		String[] p=in.readLine().split(",");
		// Two header values, two image names and 42 owners make 46 fields.
		assertEquals(46,p.length);
		assertEquals("2",p[0]);
		int ja=Integer.parseInt(p[1]);
		assertTrue(ja==0 || ja==1);
		assertTrue(p[2].matches("col[0-5]\\.jpg") && p[3].matches("col[0-5]\\.jpg") && !p[2].equals(p[3]));
		int prvog=0;
		for(int i=0;i<42;i++)
		{	assertEquals(Integer.toString(Sljakanje.kard[i].ciji),p[4+i]);
			assertEquals(1,Sljakanje.kard[i].kolko);
			if(p[4+i].equals("0")) prvog++;
		}
		// With 42 territories and two players, each player gets 21.
		assertEquals(21,prvog);
		assertEquals(p[2],glavna.igrac[0].imeslik);

		assertEquals("sve5",in.readLine());
		out.println("Boris");
		// The host sends the names in turn order, so the player whose id is 0 is listed first.
		assertEquals(ja==0 ? "Boris,Ana," : "Ana,Boris,",in.readLine());
		Igra.cekaj(() -> Sljakanje.okvir.isShowing() && Igra.natpisa("Redosled ljudi na potezu:")==1);
		// the list of names, and the first one's name again beside "Na potezu"
		Igra.cekaj(() -> Igra.natpisa(ja==0 ? "Boris" : "Ana")==2 && Igra.natpisa(ja==0 ? "Ana" : "Boris")==1);
	}
}
