package meldelin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.function.Executable;

/**
 * A game window started as main starts it, read and clicked as a player would.
 */
class Janela {
	final InterfaceGrafica interfaceGrafica;
	final AtorRede atorRede;

	Janela() throws Exception {
		// As in a new process: each main registers all sixteen cards again, and the deck is dealt
		// from that list.
		Carta.todasAsCartas.clear();
		SwingUtilities.invokeAndWait(() -> Onitama6.main(new String[0]));
		interfaceGrafica = campo(Onitama6.class, null, "interfaceGrafica");
		atorRede = campo(Onitama6.class, null, "atorNetGames");
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(Class<?> classe, Object objeto, String nome) throws Exception {
		Field campo = classe.getDeclaredField(nome);
		campo.setAccessible(true);
		return (T) campo.get(objeto);
	}

	<T> T componente(String nome) throws Exception {
		return campo(InterfaceGrafica.class, interfaceGrafica, nome);
	}

	JLabel casa(int x, int y) throws Exception {
		return this.<JLabel[][]>componente("casasDoTabuleiro")[y][x];
	}

	/**
	 * Rows y = 0 to 4 split by "/": v red piece, a blue piece, upper case for a king, . empty,
	 * * lit up.
	 */
	String tabuleiro() throws Exception {
		StringBuilder texto = new StringBuilder();
		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				Color fundo = casa(x, y).getBackground();
				char c = fundo.equals(Color.YELLOW) ? '*' : fundo.equals(Color.WHITE) ? '.'
						: fundo.equals(new Color(255, 99, 71)) ? 'v' : 'a';
				texto.append(casa(x, y).getText().equals("R") ? Character.toUpperCase(c) : c);
			}
			texto.append(y < 4 ? "/" : "");
		}
		return texto.toString();
	}

	/**
	 * "red hand | blue hand | table card".
	 */
	String cartas() throws Exception {
		String texto = "";
		for (String nome : new String[] { "vermelho1", "vermelho2", "azul1", "azul2", "cartaDaMesa" })
			texto += this.<CartaGrafica>componente(nome).getNome() + (nome.endsWith("1") ? " " : nome.endsWith("2") ? " | " : "");
		return texto;
	}

	String jogadorAtual() throws Exception {
		return this.<JLabel>componente("jogadorAtual").getText();
	}

	boolean cartaAcesa(String nome) throws Exception {
		return this.<Component>componente(nome).getBackground().equals(Color.YELLOW);
	}

	void clicar(String nome) throws Exception {
		clicar(this.<Component>componente(nome));
	}

	void clicar(int x, int y) throws Exception {
		clicar(casa(x, y));
	}

	private void clicar(Component c) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	void jogar(String carta, int deX, int deY, int paraX, int paraY) throws Exception {
		clicar(carta);
		clicar(deX, deY);
		clicar(paraX, paraY);
	}

	/**
	 * Plays the current player's first card with the king still at home (every card has a step
	 * forward) and returns the Lance the window sends for it.
	 */
	Lance jogarUmLance() throws Exception {
		boolean vermelho = jogadorAtual().equals("Vermelho");
		Coordenada de = new Coordenada(2, vermelho ? 0 : 4);
		clicar(vermelho ? "vermelho1" : "azul1");
		clicar(de.getX(), de.getY());
		int i = tabuleiro().indexOf('*');
		Coordenada para = new Coordenada(i % 6, i / 6);
		clicar(para.getX(), para.getY());
		Lance lance = new Lance();
		lance.assumir(de, para, interfaceGrafica.indiceCartaEscolhida);
		return lance;
	}

	/**
	 * Deals as player 2's window gets player 1's cards: red 0 and 3, blue 1 and 4, table 2.
	 */
	void receberCartas(Carta... cartas) {
		CartaInicial cartasInicio = new CartaInicial();
		cartasInicio.setCartas(cartas);
		atorRede.receberJogada(cartasInicio);
	}

	JMenuItem opcao(String item) throws Exception {
		JMenuBar barra = this.<JFrame>componente("janela").getJMenuBar();
		for (int i = 0; i < barra.getMenuCount(); i++) {
			JMenu menu = barra.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j).getText().equals(item))
					return menu.getItem(j);
		}
		return null;
	}

	void menu(String item) throws Exception {
		SwingUtilities.invokeLater(opcao(item)::doClick);
		// Waits for the click to be handled, or for the dialog it opens.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Presses the shortcut that the menu shows beside the item, with the board in the window.
	 */
	void atalho(String item) throws Exception {
		KeyStroke tecla = opcao(item).getAccelerator();
		Component casa = casa(0, 0);
		SwingUtilities.invokeLater(() -> casa.dispatchEvent(new KeyEvent(casa, KeyEvent.KEY_PRESSED, 0, tecla.getModifiers(), tecla.getKeyCode(), KeyEvent.CHAR_UNDEFINED)));
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Waits for the next dialog (JOptionPane's are modal), closes it and returns its message.
	 */
	static Object fecharDialogo() throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window janela : Window.getWindows())
				if (janela instanceof JDialog && janela.isShowing()) {
					// Read before closing: once closed, the dialog drops its content.
					Object mensagem = ((JOptionPane) ((JDialog) janela).getContentPane().getComponent(0)).getMessage();
					SwingUtilities.invokeAndWait(janela::dispose);
					return mensagem;
				}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * What the action prints, on System.out and System.err together.
	 */
	static String saida(Executable acao) throws Throwable {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texto, true));
		System.setErr(System.out);
		try {
			acao.execute();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return texto.toString();
	}
}
