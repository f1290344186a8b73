package zenvivia;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import org.junit.Test;

public class ServerTest
{
	BufferedReader[] in=new BufferedReader[3];
	PrintWriter[] out=new PrintWriter[3];

	/** Player "od" sends a line: every other player gets it, the sender gets the server's answer. */
	void posalji(int od, String linija, String odgovor) throws Exception
	{	out[od].println(linija);
		for(int j=0;j<3;j++) if(j!=od) assertEquals(linija,in[j].readLine());
		assertEquals(odgovor,in[od].readLine());
	}

	@Test
	public void serverPrenosiPotezeIPreskaceIspaleIgrace() throws Exception
	{	// the state Intro leaves for the server
		glavna.brIgraca=3;
		glavna.igrac=new Igrac[3];
		Sljakanje.init();
		for(int i=0;i<3;i++) { glavna.igrac[i]=new Igrac(); glavna.igrac[i].tko=i; glavna.igrac[i].slika(i+3); }
		for(int i=0;i<42;i++) Sljakanje.kard[i].ciji=i<2 ? i : 2;
		String vlasnici=Igra.niz(i -> Sljakanje.kard[i].ciji);
		Server.serve();

		Socket[] soc={Igra.spoji(),Igra.spoji(),Igra.spoji()};
		for(Socket s : soc)
		{	BufferedReader r=new BufferedReader(new InputStreamReader(s.getInputStream()));
			String[] p=r.readLine().split(",",3);
			int id=Integer.parseInt(p[1]);
			assertEquals("3,"+id+",col3.jpg,col4.jpg,col5.jpg,"+vlasnici,String.join(",",p));
			in[id]=r; out[id]=new PrintWriter(s.getOutputStream(),true);
		}
		for(int k=0;k<3;k++) { assertEquals("sve5",in[k].readLine()); out[k].println("igrac"+k); }
		for(int k=0;k<3;k++) assertEquals("igrac0,igrac1,igrac2,",in[k].readLine());

		// player 0 takes player 1's only territory: player 1 is out, player 2 moves next
		posalji(0,Igra.niz(i -> i==0 ? 5 : 1),"mozedale1");
		posalji(0,"0,1,1,4,1,1","atkmoar");
		posalji(0,"kraj2","moving on");
		posalji(0,Igra.niz(i -> i==1 ? 4 : 1),"kraj3");
		posalji(2,Igra.niz(i -> i==2 ? 4 : 1),"mozedale1");
		// player 2 takes player 0's last territory: that attack still goes to all, then the server stops
		posalji(2,"2,1,0,3,1,0","atkmoar");
		for(int k=0;k<3;k++) assertNull(in[k].readLine());
	}
}
