/*
 * Tests Tabuleiro on its own, with no window. It checks the win when a king stands on the square
 * the opposing king started from, and how the first deal received sets the hands, the table card
 * and who begins. Each test builds its board through novoTabuleiro, so no state carries over.
 */
package meldelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TabuleiroTest {

	/**
	 * Red is current, with Tigre and Cavalo; blue holds Javali and Coelho; Sapo is on the table.
	 */
	private static Tabuleiro novoTabuleiro() {
		Carta.inicializar();
		return new Tabuleiro(Carta.sapo, new Jogador(new Carta[] { Carta.tigre, Carta.cavalo }, Tabuleiro.vermelho),
				new Jogador(new Carta[] { Carta.javali, Carta.coelho }, Tabuleiro.azul));
	}

	@Test
	void reiNaCasaDoReiAdversarioVence() {
		Tabuleiro tabuleiro = novoTabuleiro();
		assertFalse(tabuleiro.verificarVencedor());
		// Red's king leaves (2,0), then blue's king lands there from (2,4). No piece is taken, so
		// the win comes from the square alone.
		tabuleiro.jogar(new Coordenada(2, 0), new Coordenada(1, 1));
		tabuleiro.jogar(new Coordenada(2, 4), new Coordenada(2, 0));
		assertTrue(tabuleiro.verificarVencedor());
		assertEquals("Azul", tabuleiro.getVencedor().getCorJogador());

		// Mirror case: red's king reaches (2,4) after blue's king has left it.
		tabuleiro = novoTabuleiro();
		tabuleiro.jogar(new Coordenada(2, 4), new Coordenada(3, 3));
		tabuleiro.jogar(new Coordenada(2, 0), new Coordenada(2, 4));
		assertTrue(tabuleiro.verificarVencedor());
		assertEquals("Vermelho", tabuleiro.getVencedor().getCorJogador());
	}

	@Test
	void configuracaoInicialSegueACartaDaMesa() {
		Tabuleiro tabuleiro = novoTabuleiro();
		CartaInicial cartasInicio = new CartaInicial();
		// Grua, on the table, is blue's, so blue begins.
		cartasInicio.setCartas(new Carta[] { Carta.dragão, Carta.boi, Carta.grua, Carta.galo, Carta.macaco });
		// The deal is laid out as red 0 and 3, blue 1 and 4, table 2, so red gets Dragão and Galo
		// and blue gets Boi and Macaco.
		tabuleiro.atualizarConfiguracaoInicial(cartasInicio);
		assertEquals("Azul", tabuleiro.getJogadorAtual().getCorJogador());
		assertEquals("Grua", tabuleiro.getCartaTabuleiro().getNome());
		Carta[] vermelhas = tabuleiro.getCartasDaCorDoJogador(Tabuleiro.vermelho),
				azuis = tabuleiro.getCartasDaCorDoJogador(Tabuleiro.azul);
		assertEquals("Dragão Galo Boi Macaco", vermelhas[0].getNome() + " " + vermelhas[1].getNome() + " "
				+ azuis[0].getNome() + " " + azuis[1].getNome());
	}
}
