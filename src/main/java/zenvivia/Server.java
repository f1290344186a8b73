/*
 * Runs the host's relay on a background thread: it accepts one socket per player on port 9806,
 * maps players to connections in random order, deals the starting state and names, then cycles
 * through turns. For each living player it relays that player's lines to every other client and
 * answers with fixed acknowledgements. It counts players knocked out through six-field attack
 * messages and stops when one player remains. Any error ends the thread silently, and the sockets
 * are closed.
 */
package zenvivia;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;

public class Server 
{
	public static void serve() throws Exception
	{	Thread dretva=new Thread()		
	{public void run() { ServerSocket ss=null; Socket[] soc=null; try{  String poc; int brIgraca=glavna.brIgraca;
		ss=new ServerSocket(9806);
		soc=new Socket[brIgraca];
		for(int i=0;i<brIgraca;i++) { soc[i]=ss.accept(); System.out.println((i+1) +" spojenih");}
		BufferedReader[] in=new BufferedReader[brIgraca];
		for(int i=0;i<brIgraca;i++) 	in[i]=new BufferedReader(new InputStreamReader(soc[i].getInputStream()));
		PrintWriter[] out=new PrintWriter[brIgraca];
		for(int i=0;i<brIgraca;i++)   out[i]=new PrintWriter(soc[i].getOutputStream(), true);	
		Random ran=new Random();
		Vector<Integer> vek=new Vector<Integer>();
		for(int i=0;i<brIgraca;i++) vek.add(new Integer(i));
		int[] transla=new int[brIgraca];
		// transla[p] is the connection index for player p, a random permutation.
		for(int i=0;i<brIgraca;i++){int index=ran.nextInt(vek.size()); transla[vek.elementAt(index)]=i; vek.remove(index);}
		//oblikujemo korisnu poruku i salimo	
		poc=""+brIgraca+","+6+",";
		for(int i=0;i<brIgraca;i++)   poc+=glavna.igrac[i].imeslik+",";
		for(int i=0;i<42;i++)  {poc+=Sljakanje.kard[i].ciji+",";}
		Thread.sleep(500);
		// Replaces the character at position 2 with the recipient's player number: for 3 players
		// "3,6,..." becomes "3,1,..." for player 1. This only works because brIgraca is one digit.
		for(int i=0;i<brIgraca;i++)   { poc=poc.substring(0,2)+i+poc.substring(3); out[transla[i]].println(poc);}
		// izmene za sve
		Thread.sleep(500);
		//primamo imena
		boolean[]ded=new boolean[brIgraca];String ime=new String();
		// Prompts each client with sve5 in player order and joins the replies into one
		// comma-separated list of names.
		for(int i=0; i<brIgraca;i++)
		{	out[transla[i]].println("sve5");
			ime+=in[transla[i]].readLine()+",";
			ded[i]=false;}
		//shljačkamo
		
		for(int i=0;i<brIgraca;i++) out[i].println(ime);
		int dedili=0;String njuz; String halp=poc;
		// Turn loop: i wraps around modulo brIgraca and skips players marked out.
		for(int i=0;i<brIgraca;i=(i+1)%brIgraca)
		{	if(ded[i]) continue;
			int ziel=transla[i];
			System.out.println(halp);
			System.out.println(i +" "+ ziel);
			// The first line of a turn is relayed to the others, then the current player gets
			// mozedale1.
			poc=in[ziel].readLine();//prvo pojacanje
			System.out.println("prolaz");
			for(int j=0;j<brIgraca;j++) if(i!=j) out[transla[j]].println(poc);
			Thread.sleep(100);
			out[ziel].println("mozedale1");
			System.out.println("prosli pojacanja");
			while(true)
			{ njuz=in[ziel].readLine(); if(njuz.equals("kraj2")) break; 
			String[] niz=njuz.split(",");
			if(niz.length==6)
			{
				int mrtav=-1;
				try{ mrtav=Integer.parseInt(niz[5]); } catch(NumberFormatException e){}
				// Only a valid index of another, still-living player counts, so a repeated report
				// is not counted twice.
				if(mrtav>=0 && mrtav<brIgraca && mrtav!=i && !ded[mrtav])
				{
					ded[mrtav]=true;
					System.out.println(" MRTAV " + niz[5]);
					dedili++;
				}
			}
			
			System.out.println("njuz "+njuz);
			for(int j=0;j<brIgraca;j++) if(i!=j) out[transla[j]].println(njuz);
			Thread.sleep(100);
			out[ziel].println("atkmoar");
			// Once every other player is out, the thread returns and the finally block closes the
			// sockets.
			if(dedili==brIgraca-1) return;}
			System.out.println("prosli napad");
			for(int j=0;j<brIgraca;j++) if(i!=j) out[transla[j]].println("kraj2");
			Thread.sleep(100);
			out[ziel].println("moving on");
			// One more line ends the turn; it is relayed to the others and the current player
			// receives kraj3.
			poc=in[ziel].readLine();
			for(int j=0;j<brIgraca;j++) if(i!=j) out[transla[j]].println(poc);
			Thread.sleep(100);
			out[transla[i]].println("kraj3");
		}
	}catch(Exception e){} finally{ try{ ss.close(); for(Socket s:soc) s.close(); }catch(Exception e){} }  }
		};dretva.start();
	}
}
