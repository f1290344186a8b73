/*
 * A setup line announcing three players but naming only two colors must make glavna.main fail with
 * an IOException whose message starts with "Neispravan".
 */
package zenvivia;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class NeispravanSetupTest
{
	@Test
	public void odbijaSetupSManjeBojaNegoIgraca() throws Exception
	{	Igra.pridruzi("3,0,col0.jpg,col1.jpg,"+Igra.niz(i -> 0));
		Igra.cekaj(() -> Igra.greska!=null);
		assertTrue(Igra.greska instanceof IOException);
		assertTrue(Igra.greska.getMessage().startsWith("Neispravan"));
	}
}
