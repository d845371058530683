/*
 * Tests the network side of AtorRede. lanceRecebido keeps two windows in one process in step by
 * handing each Lance from one to the other's receberJogada, with no server. errosDeConexao checks
 * the exceptions printed before and after the stub Servidor is started on a background thread.
 */
package meldelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.ufsc.inf.leobr.servidor.Servidor;

import org.junit.jupiter.api.Test;

class RedeTest {

	@Test
	void lanceRecebido() throws Exception {
		Janela remetente = new Janela();
		Janela receptor = new Janela();
		// The five cards player 1 sends when the match starts.
		receptor.receberCartas(remetente.atorRede.cartasCriadas);
		// Both windows then show the same hands and the same first player.
		assertEquals(remetente.cartas(), receptor.cartas());
		assertEquals(remetente.jogadorAtual(), receptor.jogadorAtual());
		// One move of each colour.
		for (int vez = 0; vez < 2; vez++) {
			// jogarUmLance plays for whichever colour is current, so the two passes move red and
			// then blue.
			Lance lance = remetente.jogarUmLance();
			// receberJogada shows a modal dialog and waits on it, so it runs on another thread
			// while this one closes the dialog. The join makes the boards be compared only after
			// the move is applied.
			Thread recebe = new Thread(() -> receptor.atorRede.receberJogada(lance));
			recebe.start();
			assertEquals("Eu recebi lance", Janela.fecharDialogo());
			recebe.join();
			assertEquals(remetente.tabuleiro(), receptor.tabuleiro());
			assertEquals(remetente.cartas(), receptor.cartas());
			assertEquals(remetente.jogadorAtual(), receptor.jogadorAtual());
		}
	}

	@Test
	void errosDeConexao() throws Throwable {
		Janela janela = new Janela();
		AtorRede ator = janela.atorRede;
		// The actor prints these errors instead of throwing them, which is why each check reads
		// the captured output.
		assertTrue(Janela.saida(ator::desconectar).contains("NaoConectadoException"));
		assertTrue(Janela.saida(ator::iniciarPartida).contains("NaoConectadoException"));
		assertTrue(Janela.saida(ator::conectar).contains("NaoPossivelConectarException"));
		// Moves still work with no connection.
		janela.jogarUmLance();
		assertNotEquals(JogoTest.INICIO, janela.tabuleiro());

		Thread servidor = new Thread(() -> {
			try {
				Servidor.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Daemon, so the server's endless accept loop does not keep the JVM alive.
		servidor.setDaemon(true);
		servidor.start();
		String saida = "NaoPossivelConectarException";
		// Retries every 100 ms, for about five seconds at most, until the server is listening.
		for (int vez = 0; vez < 50 && saida.contains("NaoPossivelConectarException"); vez++) {
			Thread.sleep(100);
			saida = Janela.saida(ator::conectar);
		}
		assertFalse(saida.contains("Exception"));
		// A second conectar on the open connection is refused.
		assertTrue(Janela.saida(ator::conectar).contains("JahConectadoException"));
		assertFalse(Janela.saida(ator::desconectar).contains("Exception"));
	}
}
