/*
 * Runs a networked client for a turn-based game on 42 territories. It connects to port 9806,
 * builds players and ownership from a setup line, then cycles through the players forever. On this
 * player's own turn the main thread blocks in gumbi_rade while Swing listeners handle reinforcing,
 * attacking and regrouping; each listener sends state to the server and releases tok to move the
 * main thread to the next phase. On other players' turns it reads server lines and mirrors troop
 * counts and conquests on the board, with the semaphores, reader, writer and trenutniIgrac shared
 * between the main thread and the listeners.
 */
package zenvivia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.Semaphore;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

public class glavna {

  public static Igrac trenutniIgrac;
  /**
   * Single-permit lock that main takes at startup and lends out only while gumbi_rade waits.
   */
  public static Semaphore gumbi = new Semaphore(1);
  /**
   * Phase-end signal: drained to zero at startup, then released by an OK or phase-end listener to
   * wake the waiting main thread.
   */
  public static Semaphore tok = new Semaphore(1);
  public static JLabel vjest1 = new JLabel();
  public static JButton kraj1 = new JButton("OK");
  public static JButton reset1 = new JButton("RESET");
  public static boolean jelHost = false;

  public static String ime = new String();
  public static String IP = new String();

  public static int identitet;

  public static Igrac igrac[];
  public static int brIgraca;

  public static PrintWriter out;
  public static BufferedReader in;

  /**
   * Any exception, including interruption, is swallowed, so the caller continues even if no permit
   * was acquired.
   */
  public static void udi_u_semafor(Semaphore sem){
    try {
      sem.acquire();
    }
    catch (Exception e) {}
  }

  public static void izadi_iz_semafora(Semaphore sem) {
    try {
      sem.release();
    } catch (Exception e) {}
  }
  
  // Pusta gumbe da rade i ceka dok netko ne oslobodi tok
  private static void gumbi_rade() {
    izadi_iz_semafora(gumbi);
    // Blocks until a listener releases tok; the permit is returned and then all permits are
    // drained, so tok ends at zero and extra releases from repeated clicks cannot let the next
    // phase pass.
    udi_u_semafor(tok);
    izadi_iz_semafora(tok);
    tok.drainPermits();
    // Main holds gumbi again between phases.
    udi_u_semafor(gumbi);
  }

  /**
   * Runs once, so the OK and RESET listeners are attached only once even though the buttons are
   * re-added on every own turn.
   */
  static void postaviPotez(JLabel potez,JLabel napotez,JLabel gejmernejm) {

    potez.setText("Na potezu:");
    potez.setBounds(960,70,70,15);
    Sljakanje.pe.add(potez);

    napotez.setBounds(1025,70,25,25);
    Sljakanje.pe.add(napotez);

    gejmernejm.setBounds(1055,70,80,15);
    Sljakanje.pe.add(gejmernejm);

    // Forgets the per-territory placements so RESET can no longer refund them, then releases tok
    // to end the reinforcement phase.
    kraj1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        vjest1.setVisible(false);
        kraj1.setVisible(false);
        reset1.setVisible(false);
        for(int i=0;i<42;i++) {
          trenutniIgrac.pojac[i] = 0;
        }
        tok.release();
      }
    });
    // Refunds every placement: with pojac[5]=3, zalihe=0 and kolko=7, it leaves zalihe=3, kolko=4
    // and pojac[5]=0.
    reset1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        kraj1.setVisible(false);
        reset1.setVisible(false);
        for(int i=0;i<42;i++) {
          if(trenutniIgrac.pojac[i] > 0) {
            trenutniIgrac.zalihe += trenutniIgrac.pojac[i];
            Sljakanje.kard[i].kolko -= trenutniIgrac.pojac[i];
            Sljakanje.kard[i].lab.setText(Integer.toString(Sljakanje.kard[i].kolko));
            trenutniIgrac.pojac[i] = 0;
          }
        }
        vjest1.setText("Pojačanja: " + trenutniIgrac.zalihe);
      }
    });
    
  }

  public static void main(String []args) throws Exception {
    try {Intro.postavi();} catch (Exception e) {}
    tok.drainPermits();

    udi_u_semafor(gumbi); //hvata gumbe

    Sljakanje.okvir.setVisible(false);

    Socket soc = new Socket(IP,9806);

    in = new BufferedReader(new InputStreamReader(soc.getInputStream()));
    out = new PrintWriter(soc.getOutputStream(),true);

    String setup = in.readLine();
  System.out.println(setup);


    // Setup fields are the player count, this client's index, one image path per player, then 42
    // owner indices.
    String niz[] = setup.split(",");
    brIgraca = Integer.parseInt(niz[0]);
    identitet = Integer.parseInt(niz[1]);

    //Ako je client 
    if(jelHost == false) {
      // Ensures enough fields for images and owners: with 3 players at least 2+3+42=47 fields are
      // needed, and 3 <= 47-44 passes.
      if(brIgraca < 1 || brIgraca > niz.length - 2 - 42) {
        throw new IOException("Neispravan broj igraca: " + brIgraca);
      }
      igrac = new Igrac[brIgraca];
      for(int i=0;i<brIgraca;i++) {
        igrac[i] = new Igrac();
        igrac[i].tko = i;
      }

    Sljakanje.init();
    for(int i=0;i<brIgraca;i++) {
      igrac[i].teritoriji.removeAllElements();
      igrac[i].img = new ImageIcon(niz[2+i]);
    }

    for(int i=0;i<42;i++) {
      // The owner of territory i sits after the count, the index and the image paths; it must be a
      // valid player index before igrac[cije] is used.
      int cije = Integer.parseInt(niz[2+brIgraca+i]);
      if(cije < 0 || cije >= brIgraca) {
        throw new IOException("Neispravan igrac: " + cije);
      }
      Sljakanje.kard[i].ciji = cije;
      Sljakanje.kard[i].gumb.setIcon(igrac[cije].img);
      igrac[cije].teritoriji.add(new Integer(i));
    }

        
    }

    //Salje svoje ime i prima imena svih igraca

    setup = in.readLine();
    // Sends this player's name; the reply is one comma-separated line of all names, indexed like
    // igrac.
    out.println(ime); 
    String niz2[] = in.readLine().split(",");

    if(identitet==0) {
      System.out.println("sleep");
      Thread.sleep(1000);
    }

    // Keeps card clicks and the phase-end buttons ignored until this player's own turn sets it to
    // 0.
    TroopCard.gumbiOff = 1; //zbog klika na dugmice!
    
    Sljakanje.okvir.setVisible(true);

    JLabel redosled = new JLabel("Redosled ljudi na potezu:");
    redosled.setBounds(960,420,145,15);
    Sljakanje.pe.add(redosled);

    JLabel pr[] = new JLabel[brIgraca];
    JLabel dr[] = new JLabel[brIgraca];

    // Turn-order rows are 30 px apart, so player 2 sits at y=510.
    for(int i=0; i<brIgraca;i++) {
      pr[i] = new JLabel(igrac[i].img);
      dr[i] = new JLabel(niz2[i]);
      pr[i].setBounds(990,450+(i*30),25,25);
      dr[i].setBounds(1025,450+(i*30),80,15);
      Sljakanje.pe.add(pr[i],new Integer(1));
      Sljakanje.pe.add(dr[i],new Integer(1));
      pr[i].setVisible(true);
      dr[i].setVisible(true);      
    }
    

    JLabel potez = new JLabel();
    JLabel napotez = new JLabel();
    JLabel gejmernejm = new JLabel();

    postaviPotez(potez,napotez,gejmernejm);

//-----------------------------------------------             The next portion of code is devoted to the GAMEPLAY loop       -------------------------------------------------------------------

    for(int i=0;i<brIgraca;i=(i+1)%brIgraca) {
      System.out.println("comeon10");

      // Players with no territories left are skipped.
      if(igrac[i].teritoriji.size() == 0)
	  continue;
      
      trenutniIgrac = igrac[i];   //Trenutni igrac se postavlja na onog cija je vrsta igraca

      napotez.setIcon(trenutniIgrac.img);
      gejmernejm.setText(niz2[i]);
      napotez.repaint();
      gejmernejm.repaint();


      System.out.println("cmon20");

      // modus marks the phase: 1 reinforce, 2 attack, 3 regroup.
      trenutniIgrac.modus = 1;
      trenutniIgrac.calcReinforcements(); //Racuna zalihe za trenutnog igraca
    
      // The listeners use the static vjest1, so they act on the label created here for the current
      // turn.
      vjest1 = new JLabel("Pojačanja: " + trenutniIgrac.zalihe);
      vjest1.setBounds(955,140,80,20);
      vjest1.setBackground(Color.GREEN); vjest1.setOpaque(true); vjest1.setVisible(true);

      if(i == identitet) { //Ako je na potezu

	System.out.println("30");

        kraj1.setBounds(1120,140,80,20);
        reset1.setBounds(1040,140,80,20);


        kraj1.setVisible(false);
        reset1.setVisible(false);
        Sljakanje.pe.add(vjest1,new Integer(1));
        Sljakanje.pe.add(kraj1,new Integer(1));
        Sljakanje.pe.add(reset1,new Integer(1));

        //Deblokira te klikove na dugmice
        TroopCard.gumbiOff = 0;          

System.out.println("pre");                    
        // Waits until OK is pressed.
        gumbi_rade();
System.out.println("posle");                    
	
	String van = new String();
 
        // Serialises all 42 troop counts, each followed by a comma; the line read back after
        // sending is not used.
        for(int j=0;j<42;j++) {
          van = van + Sljakanje.kard[j].kolko + ",";
        }

	out.println(van);
	in.readLine();

        //---------------------   FAZA NAPADA ---------------------------------

        trenutniIgrac.modus = 2;

        JLabel vjest2 = new JLabel("Faza napada!");
        vjest2.setBounds(960,195,80,20);
        vjest2.setBackground(Color.RED); vjest2.setOpaque(true);
        JButton kraj2 = new JButton("<html>Klikni ovdje<br>za kraj napada</html>");
        kraj2.setBounds(1050,180,120,60);

        // Ignored while clicks are disabled; otherwise sends "kraj2", which ends the attack loop
        // on the other clients, waits for one reply line and wakes the main thread.
        kraj2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              if(TroopCard.gumbiOff == 1)
                return;
              trenutniIgrac.duklik.removeAllElements();
              kraj2.setVisible(false); vjest2.setVisible(false);
	      out.println("kraj2");
	      try {in.readLine();} catch(Exception e2) {}
	      tok.release();	      
           } });

        Sljakanje.pe.add(vjest2,new Integer(1));
        Sljakanje.pe.add(kraj2,new Integer(1));

	gumbi_rade();

        //-------------------- FAZA REGRUPIRANJA -------------------------------------------------------------------------------------------

	trenutniIgrac.modus = 3;

        JLabel vjest3 = new JLabel("Regrupiranje");
        vjest3.setBounds(970,270,80,20);
        vjest3.setBackground(Color.BLUE); vjest3.setOpaque(true);

        JButton kraj3 = new JButton("<html>Klikni ovdje za<br>kraj regrupiranja</html>");
        kraj3.setBounds(1060,270,120,50);

        // Disables clicks until this player's next turn, sends the 42 regrouped counts, reads one
        // reply line and releases tok.
        kraj3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
           if(TroopCard.gumbiOff == 1)
             return;

           TroopCard.gumbiOff = 1;          
           
           trenutniIgrac.duklik.removeAllElements();
           kraj3.setVisible(false); vjest3.setVisible(false);
	   String ze = new String();

	   for(int j=0;j<42;j++) {
             ze = ze + Sljakanje.kard[j].kolko + ",";
          }

	  out.println(ze);
	  try {in.readLine();} catch(Exception e2) {}
	  tok.release();
          }});

        Sljakanje.pe.add(vjest3,new Integer(1));
        Sljakanje.pe.add(kraj3,new Integer(1));

	gumbi_rade();                

      } else { //Ako nije, prima brojeve teritorija
       	vjest1 = new JLabel("Pojačanja: " + trenutniIgrac.zalihe);
        vjest1.setBounds(955,140,80,20);
        vjest1.setVisible(true); vjest1.setBackground(Color.GREEN); vjest1.setOpaque(true);
        Sljakanje.pe.add(vjest1,new Integer(1));

	// After another player's reinforcements the server sends their 42 troop counts in territory
	// order.
	niz = in.readLine().split(",");
	for(int j=0;j<42;j++) {
	  Sljakanje.kard[j].kolko = Integer.parseInt(niz[j]);
	  Sljakanje.kard[j].lab.setText(niz[j]);
	}

	vjest1.setVisible(false);

	//------------
	JLabel vjest2 = new JLabel("Faza napada!");
        vjest2.setBounds(960,195,80,20);
        vjest2.setBackground(Color.RED); vjest2.setOpaque(true);
	vjest2.setVisible(true);
        Sljakanje.pe.add(vjest2,new Integer(1));
	//------------

for(;true;) {

	// Each attack line is source, source count, target, target count, conquered flag, e.g.
	// "3,1,7,2,1" sets territory 3 to 1 and 7 to 2 and hands 7 to the owner of 3; "kraj2" ends the
	// phase.
	String njuz = in.readLine();
	if(njuz.equals("kraj2"))
	  break;
	niz = njuz.split(",");
	int nizi[] = new int[niz.length];
	for(int j=0;j<niz.length;j++) {
	  nizi[j] = Integer.parseInt(niz[j]);
	}
	if(nizi.length < 5 || nizi[0] < 0 || nizi[0] >= 42 || nizi[2] < 0 || nizi[2] >= 42) {
	  throw new IOException("Neispravan potez: " + njuz);
	}

	Sljakanje.kard[nizi[0]].kolko = nizi[1]; Sljakanje.kard[nizi[0]].lab.setText(niz[1]);
	Sljakanje.kard[nizi[2]].kolko = nizi[3]; Sljakanje.kard[nizi[2]].lab.setText(niz[3]);

	// On a conquest the target is moved from the defender's territory list to the attacker's, and
	// its owner and icon are updated.
	if(nizi[4] == 1) {
	int prvi = Sljakanje.kard[nizi[0]].ciji;
	int drugi = Sljakanje.kard[nizi[2]].ciji;
  
        for(int j=0;j<42;j++) {
          if(igrac[drugi].teritoriji.elementAt(j).intValue() == nizi[2]) {
            igrac[drugi].teritoriji.remove(j); break;
          }
        }

        igrac[prvi].teritoriji.add(new Integer(nizi[2]));

        Sljakanje.kard[nizi[2]].ciji = prvi;
        Sljakanje.kard[nizi[2]].gumb.setIcon(igrac[prvi].img);

        }
	Sljakanje.pe.repaint();
}

	vjest2.setVisible(false);
	JLabel vjest3 = new JLabel("Regrupiranje");
        vjest3.setBounds(970,270,80,20);
        vjest3.setBackground(Color.BLUE); vjest3.setOpaque(true); vjest3.setVisible(true);
        Sljakanje.pe.add(vjest3,new Integer(1));

	try{
	// The regroup result arrives as another line of 42 counts, parsed into niz for the loop below.
	String sup = in.readLine();
	niz = sup.split(",");
	}catch(Exception e1) {}

	for(int j=0;j<42;j++) {
	  int num = Integer.parseInt(niz[j]);
	  Sljakanje.kard[j].kolko = num;
	  Sljakanje.kard[j].lab.setText(Integer.toString(num));
	}

	vjest3.setVisible(false);
		
      }    
    }

   
  }
}
