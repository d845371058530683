/*
 * Drives the whole game window through Janela, which starts main and clicks as a player would. It
 * covers the starting board and deal, the help dialog, one move with the clicks it must refuse, a
 * win, how cards pass through the table, and Resetar. Each test opens its own window, and most fix
 * the deal with receberCartas in the order red, blue, table, red, blue, so the moves are known in
 * advance.
 */
package meldelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JogoTest {
	/**
	 * In Janela.tabuleiro notation: red's row y = 0 with its king at x = 2, three empty rows, then
	 * blue's row y = 4 with its king at x = 2.
	 */
	static final String INICIO = "vvVvv/...../...../...../aaAaa";

	/**
	 * As the window shows cards dealt as Onitama6 deals them.
	 */
	static String cartas(Carta... c) {
		// Red gets cards 0 and 3, blue 1 and 4, and the table 2; for Dragão, Coelho, Sapo, Cavalo,
		// Tigre this gives "Dragão Cavalo | Coelho Tigre | Sapo".
		return c[0].getNome() + " " + c[3].getNome() + " | " + c[1].getNome() + " " + c[4].getNome() + " | " + c[2].getNome();
	}

	/**
	 * Red's king takes blue's in three moves.
	 */
	static void vencerComVermelho(Janela janela) throws Exception {
		// Red holds Tigre and Cavalo and moves first. Its king goes to (2,2) and blue's to (2,3),
		// and red's king then takes it with Cavalo, still in red's slot 2 because Sapo replaced
		// Tigre in slot 1.
		janela.receberCartas(Carta.tigre, Carta.javali, Carta.sapo, Carta.cavalo, Carta.coelho);
		janela.jogar("vermelho1", 2, 0, 2, 2);
		janela.jogar("azul1", 2, 4, 2, 3);
		janela.jogar("vermelho2", 2, 2, 2, 3);
	}

	@Test
	void iniciar() throws Exception {
		Janela janela = new Janela();
		// Called after main has dealt, yet expected to give the same five cards the window shows.
		Carta[] dadas = Baralho.distribuir();
		assertEquals(INICIO, janela.tabuleiro());
		assertEquals(cartas(dadas), janela.cartas());
		// The table card's colour names who moves first.
		assertEquals(dadas[2].getCorJogador(), janela.jogadorAtual());
	}

	@Test
	void comoJogar() throws Exception {
		new Janela().menu("Como jogar");
		assertTrue(Janela.fecharDialogo().toString().startsWith("Para ganhar"));
	}

	@Test
	void jogada() throws Throwable {
		Janela janela = new Janela();
		janela.receberCartas(Carta.dragão, Carta.coelho, Carta.sapo, Carta.cavalo, Carta.tigre);
		// A board click with no card chosen only prints an error, which saida captures.
		assertTrue(Janela.saida(() -> janela.clicar(0, 0)).contains("Erro: nenhuma carta foi escolhida"));
		// With Sapo on the table red moves first, so blue's card stays unlit.
		janela.clicar("azul1");
		assertFalse(janela.cartaAcesa("azul1"));
		janela.clicar("vermelho2");
		assertTrue(janela.cartaAcesa("vermelho2"));
		// Cavalo lights only (0,1) for the piece on (0,0).
		janela.clicar(0, 0);
		assertEquals("vvVvv/*..../...../...../aaAaa", janela.tabuleiro());
		// With no match running, sending the move prints NaoJogandoException, yet the checks below
		// show the move made locally: the piece moved, Cavalo and Sapo swapped, and it is blue's
		// turn.
		assertTrue(Janela.saida(() -> janela.clicar(0, 1)).contains("NaoJogandoException"));
		assertEquals(".vVvv/v..../...../...../aaAaa", janela.tabuleiro());
		assertEquals("Dragão Sapo | Coelho Tigre | Cavalo", janela.cartas());
		assertEquals("Azul", janela.jogadorAtual());
	}

	@Test
	void vencer() throws Exception {
		Janela janela = new Janela();
		vencerComVermelho(janela);
		assertEquals("vv.vv/...../...../..V../aa.aa", janela.tabuleiro());
		assertEquals("Vencedor: Vermelho", janela.jogadorAtual());
		janela.clicar("azul1");
		// After the win, blue's clicks neither light its card nor move a piece.
		janela.clicar(1, 4);
		assertFalse(janela.cartaAcesa("azul1"));
		assertEquals("vv.vv/...../...../..V../aa.aa", janela.tabuleiro());
	}

	@Test
	void cartaQueVeioDaMesa() throws Exception {
		Janela janela = new Janela();
		janela.receberCartas(Carta.dragão, Carta.coelho, Carta.sapo, Carta.cavalo, Carta.tigre);
		// The played card goes to the table and the old table card takes its slot, so Dragão
		// played from red's slot 1 leaves Sapo there; the third and fourth moves then play the
		// cards that came from the table.
		janela.jogar("vermelho1", 0, 0, 2, 1);
		janela.jogar("azul1", 0, 4, 1, 3);
		assertEquals("Sapo Cavalo | Dragão Tigre | Coelho", janela.cartas());
		janela.jogar("vermelho1", 3, 0, 4, 1);
		assertEquals("Coelho Cavalo | Dragão Tigre | Sapo", janela.cartas());
		janela.jogar("azul1", 4, 4, 2, 3);
		assertEquals("Coelho Cavalo | Sapo Tigre | Dragão", janela.cartas());
	}

	@Test
	void resetar() throws Exception {
		Janela janela = new Janela();
		// The deal main made; Resetar must return to it even though vencerComVermelho received
		// another deal.
		Carta[] dadas = Baralho.distribuir();
		vencerComVermelho(janela);
		// After the won game, then mid-game.
		for (int vez = 0; vez < 2; vez++) {
			// Runs once on the won game and once after jogarUmLance has left a game in progress.
			janela.menu("Resetar");
			assertEquals(INICIO, janela.tabuleiro());
			assertEquals(cartas(dadas), janela.cartas());
			assertEquals(dadas[2].getCorJogador(), janela.jogadorAtual());
			for (String carta : new String[] { "vermelho1", "vermelho2", "azul1", "azul2", "cartaDaMesa" })
				assertFalse(janela.cartaAcesa(carta));
			janela.jogarUmLance();
			assertNotEquals(INICIO, janela.tabuleiro());
		}
		// Another item's shortcut leaves the game as it is.
		String tabuleiro = janela.tabuleiro();
		// The shortcut opens Desconectar's dialog, and the unchanged board shows the key did not
		// also reset the game.
		janela.atalho("Desconectar");
		assertEquals("Desconectando", Janela.fecharDialogo());
		assertEquals(tabuleiro, janela.tabuleiro());
		// The same cards moved one place, so this deal differs from dadas, which shows that
		// receberCartas still replaces the hands after a reset.
		Carta[] doJogador1 = { dadas[1], dadas[2], dadas[3], dadas[4], dadas[0] };
		janela.receberCartas(doJogador1);
		assertEquals(cartas(doJogador1), janela.cartas());
	}
}
