package zenvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Test helper: starts glavna as a player does, plays the host over a socket and drives the windows. */
class Igra
{
	static volatile Throwable greska;
	static BufferedReader in;
	static PrintWriter out;

	/** Starts glavna.main and returns its Setup window. */
	static JFrame pokreni()
	{	new Thread(() -> { try { glavna.main(new String[0]); } catch(Throwable e) { greska=e; } }).start();
		return prozor("Setup");
	}

	/** Joins through the Setup window as "Boris" against a socket that plays the host and sends it the setup line. */
	static void pridruzi(String setup) throws Exception
	{	try(ServerSocket ss=new ServerSocket(9806))
		{	JFrame wun=pokreni();
			klikni(gumb(wun,"Join"));
			upisi(wun,"127.0.0.1","Boris");
			klikni(gumb(wun,"ok"));
			Socket soc=ss.accept();
			soc.setSoTimeout(10000);
			in=new BufferedReader(new InputStreamReader(soc.getInputStream()));
			out=new PrintWriter(soc.getOutputStream(),true);
		}
		out.println(setup);
	}

	/** Asks for the name as the server does and sends back every player's name. */
	static void imena(String imena) throws Exception
	{	out.println("sve5");
		assertEquals("Boris",in.readLine());
		out.println(imena);
	}

	/** 42 values joined as the game sends them: "v0,v1,...,v41," */
	static String niz(IntUnaryOperator vrijednost)
	{	String s="";
		for(int i=0;i<42;i++) s+=vrijednost.applyAsInt(i)+",";
		return s;
	}

	static JFrame prozor(String naslov)
	{	cekaj(() -> otvoren(naslov)!=null);
		return otvoren(naslov);
	}

	static JFrame otvoren(String naslov)
	{	for(Frame f : Frame.getFrames())
			if(f.isShowing() && naslov.equals(f.getTitle())) return (JFrame)f;
		return null;
	}

	/** Connects to the game's server on this machine once it listens. */
	static Socket spoji() throws Exception
	{	for(int i=0;;i++)
			try
			{	Socket soc=new Socket("127.0.0.1",9806);
				soc.setSoTimeout(5000);
				return soc;
			} catch(Exception e) { if(i>100) throw e; Thread.sleep(100); }
	}

	static <T extends Component> List<T> nadji(Container c, Class<T> klasa)
	{	List<T> lista=new ArrayList<>();
		for(Component k : c.getComponents())
		{	if(klasa.isInstance(k)) lista.add(klasa.cast(k));
			if(k instanceof Container) lista.addAll(nadji((Container)k,klasa));
		}
		return lista;
	}

	static AbstractButton gumb(Container c, String tekst)
	{	List<AbstractButton> nasao=new ArrayList<>();
		cekaj(() -> {
			for(AbstractButton b : nadji(c,AbstractButton.class)) if(tekst.equals(b.getText())) nasao.add(b);
			return !nasao.isEmpty();
		});
		return nasao.get(0);
	}

	/** How many labels on the board show this text. */
	static long natpisa(String tekst)
	{	return nadji(Sljakanje.pe,JLabel.class).stream().filter(l -> tekst.equals(l.getText())).count();
	}

	static void upisi(Container c, String... tekst) throws Exception
	{	cekaj(() -> nadji(c,JTextField.class).size()==tekst.length);
		List<JTextField> polja=nadji(c,JTextField.class);
		SwingUtilities.invokeAndWait(() -> { for(int i=0;i<tekst.length;i++) polja.get(i).setText(tekst[i]); });
	}

	/** Clicks on the event thread and waits for the handler. */
	static void klikni(AbstractButton b) throws Exception
	{	SwingUtilities.invokeAndWait(b::doClick);
	}

	/** Clicks without waiting, for handlers that wait for the server's answer; then answers as the server. */
	static String pusti(AbstractButton b, String odgovor) throws Exception
	{	SwingUtilities.invokeLater(b::doClick);
		String poslano=in.readLine();
		out.println(odgovor);
		SwingUtilities.invokeAndWait(() -> {});
		return poslano;
	}

	/** Waits until the player on the move may click. */
	static void naPotezu(int modus)
	{	cekaj(() -> glavna.trenutniIgrac!=null && glavna.trenutniIgrac.modus==modus && glavna.gumbi.availablePermits()==1);
	}

	static void cekaj(BooleanSupplier uvjet)
	{	for(int i=0;i<200;i++)
		{	if(uvjet.getAsBoolean()) return;
			try { Thread.sleep(50); } catch(InterruptedException e) {}
		}
		fail("nije doslo do ocekivanog stanja");
	}
}
