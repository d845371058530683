/*
 * Draws and drives a Swing window for a two-player board game: a 3×3 panel of the five move cards,
 * a 5×5 grid of labels mirroring the `Tabuleiro` model, and a menu bar whose items dispatch to
 * `Menu`. Clicks follow a fixed sequence. First the current player picks one of their own cards,
 * then one of their own pieces, which lights the reachable squares yellow. Clicking a yellow
 * square then applies the move to the model, switches player and swaps the used card with the
 * table card. The move is also sent as a `Lance` through `AtorRede`. Selection state lives in
 * `ultimaCartaIluminada`, `peçaEscolhida` and `indiceCartaEscolhida`, and the board is redrawn
 * from the model after every change.
 */
package meldelin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class InterfaceGrafica implements MouseListener {
	private JFrame janela;
	private JPanel principal, cartas, tabuleiro;
	private JMenuBar BarraMenu, ConectaMenu;
	private JMenu menu, InformacaoMenu;
	private JMenuItem menuReseta, menuAjuda, menuConectar, menuDesconectar, iniciarPartida;
	private JLabel jogadorAtual;
	private CartaGrafica azul1, azul2, vermelho1, vermelho2, cartaDaMesa;
	/**
	 * Indexed as [row y][column x]; each label's position in the array matches its cell in the
	 * row-by-row `GridLayout`, so coordinates are found by scanning this array for the clicked
	 * label.
	 */
	private JLabel[][] casasDoTabuleiro = new JLabel[5][5];
	/**
	 * Selected card component and selected board label; null means nothing is selected, and
	 * `movimentosIluminados` refuses to run while no card is chosen.
	 */
	private Component ultimaCartaIluminada = null, peçaEscolhida = null;
	private Tabuleiro jogoTabuleiro;
	private AtorRede atorRede;
	private Color corVermelha = new Color(255, 99, 71), corAzul = new Color(176, 224, 230);
	/**
	 * Index of the chosen card sent in a `Lance`: `azul1` is 1, `azul2` is 2, `vermelho1` is 3,
	 * `vermelho2` is 4, and 0 for any other component.
	 */
	protected int indiceCartaEscolhida;

	public InterfaceGrafica(Carta[] lista, Tabuleiro tabuleiroInicial) {	
		jogoTabuleiro = tabuleiroInicial;
		if (tabuleiroInicial == null) { //caso um tabuleiro não seja repassado corretamente, saia do programa.
			System.out.println("Jogo de Tabuleiro não inicializado");
			System.exit(1);
		}
		janela = new JFrame("Onitama");
		// This label's text ("Vermelho" or "Azul") is also what click handling compares against to
		// decide whose cards and pieces may be selected.
		jogadorAtual = new JLabel(tabuleiroInicial.getJogadorAtual().getCorJogador());
		inicializarJanela(lista);
		inicializarBarra();
		// The window is packed and shown before pieces are painted; the squares already exist
		// because `inicializarJanela` ran first.
		fecharJanela();
		inicializarInterfaceGraficaTabuleiro();
	}

	/**
	 * Builds a new menu bar each call and installs it on the frame, replacing any earlier bar,
	 * which is why `reset` can call it again.
	 */
	public void inicializarBarra() {
		BarraMenu = new JMenuBar();
		menu = new JMenu("Configurações");
		menu.setMnemonic(KeyEvent.VK_S);
		menu.getAccessibleContext().setAccessibleDescription("Configurações");
		BarraMenu.add(menu);

		menuReseta = new JMenuItem("Resetar");
		menuReseta.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.ALT_MASK));
		menuReseta.addActionListener(new Menu()); // Adicionando o ActionListener para chamar a funcionalidade

		menuReseta.setActionCommand("Resetar"); // Definindo o comando associado ao item
		menu.add(menuReseta); // Adicionando o item ao menu "Configurações"

		ConectaMenu = new JMenuBar();
		// The `menu` field is reused, so after this method it refers to the "Conexão" menu, not
		// "Configurações".
		menu = new JMenu("Conexão");
		menu.setMnemonic(KeyEvent.VK_S);
		menu.getAccessibleContext().setAccessibleDescription("Conectar");
		BarraMenu.add(menu);

		menuConectar = new JMenuItem("Conectar");
		menuConectar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));
		menuConectar.addActionListener(new Menu()); // Adicionando o ActionListener para chamar a funcionalidade

		menuConectar.setActionCommand("Conectar"); // Definindo o comando associado ao item
		menu.add(menuConectar); // Adicionando o item ao menu "Conexão"

		menuDesconectar = new JMenuItem("Desconectar");
		menuDesconectar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.ALT_MASK));
		menuDesconectar.addActionListener(new Menu()); // Adicionando o ActionListener para chamar a funcionalidade

		menuDesconectar.setActionCommand("Desconectar"); // Definindo o comando associado ao item
		menu.add(menuDesconectar); // Adicionando o item ao menu "Conexão"

		iniciarPartida = new JMenuItem("Iniciar Partida");
		iniciarPartida.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
		iniciarPartida.addActionListener(new Menu()); // Adicionando o ActionListener para chamar a funcionalidade

		iniciarPartida.setActionCommand("Iniciar Partida"); // Definindo o comando associado ao item
		menu.add(iniciarPartida); // Adicionando o item ao menu "Conexão"

		InformacaoMenu = new JMenu("?");
		InformacaoMenu.setMnemonic(KeyEvent.VK_I);
		InformacaoMenu.getAccessibleContext().setAccessibleDescription("Ajuda");
		BarraMenu.add(InformacaoMenu);

		menuAjuda = new JMenuItem("Como jogar");
		menuAjuda.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.ALT_MASK));
		menuAjuda.addActionListener(new Menu()); // Adicionando o ActionListener para chamar a funcionalidade
		menuAjuda.setActionCommand("Ajuda"); // Definindo o comando associado ao item
		InformacaoMenu.add(menuAjuda); // Adicionando o item ao menu "?"

		janela.setJMenuBar(BarraMenu);
	}

	public void inicializarInterfaceGraficaTabuleiro() {
		/*
		 * Coloca as peças passadas nas posições correspondentes no tabuleiro gráfico
		 * Requer que a matriz de casas do tabuleiro esteja inicializada com JLabels
		 *
		 */

		for (Peca[] pecasLinha : jogoTabuleiro.getTabuleiro())
		for (Peca p : pecasLinha) {
			if (p == null)
				continue;
				// Placement uses the coordinate stored in the piece, not its position in the model
				// array.
				Coordenada c = p.getCoordenada();
				int x = c.getX();
				int y = c.getY();
				if (p.ehRei()) {
					casasDoTabuleiro[y][x].setText("R");
				} else {
					casasDoTabuleiro[y][x].setText("P");
				}
				// Any colour other than blue is painted red.
				if (p.getCor() == Tabuleiro.azul) {
					casasDoTabuleiro[y][x].setBackground(corAzul);
				} else {
					casasDoTabuleiro[y][x].setBackground(corVermelha);
				}
			}
	}

	/**
	 * Creates the card and board panels and lays them out in a `GridBagLayout`: the "Jogador
	 * Atual" caption and current-player label on row 0, and cards and board side by side from row
	 * 1.
	 */
	private void inicializarJanela(Carta[] lista) {
		GridBagLayout layout = new GridBagLayout();
		principal = new JPanel();
		principal.setLayout(layout);

		cartas = new JPanel();
		cartas.setLayout(new GridLayout(3, 3));
		tabuleiro = new JPanel();
		tabuleiro.setLayout(new GridLayout(5, 5));

		cartas.setOpaque(true);
		cartas.setBackground(Color.WHITE);

		// Cards from `lista` are split by index: 1 and 4 to red, 0 and 3 to blue, 2 to the table.
		vermelho1 = new CartaGrafica(lista[1], Tabuleiro.vermelho);
		vermelho2 = new CartaGrafica(lista[4], Tabuleiro.vermelho);

		azul1 = new CartaGrafica(lista[0], Tabuleiro.azul);
		azul2 = new CartaGrafica(lista[3], Tabuleiro.azul);

		cartaDaMesa = new CartaGrafica(lista[2], Tabuleiro.azul);

		// Immediately overwrites the `lista` cards with the hands and table card currently held by
		// the model.
		atualizarCartas();
		vermelho1.addMouseListener(this);
		vermelho2.addMouseListener(this);
		cartaDaMesa.addMouseListener(this);
		azul1.addMouseListener(this);
		azul2.addMouseListener(this);

		// Creates 25 fixed 50×50 opaque squares, each reporting clicks to this class.
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				int width = 50, height = 50;
				JLabel rotulo = new JLabel("", SwingConstants.CENTER);
				rotulo.setBorder(BorderFactory.createLineBorder(Color.BLACK));
				rotulo.setMinimumSize(new Dimension(width, height));
				rotulo.setPreferredSize(new Dimension(width, height));
				rotulo.setMaximumSize(new Dimension(width, height));
				rotulo.setOpaque(true);
				rotulo.addMouseListener(this);
				rotulo.setBackground(Color.WHITE);
				casasDoTabuleiro[i][j] = rotulo;
				tabuleiro.add(rotulo);
			}
		}
		// Colocando as cartas e o tabuleiro na tela
		cartas.add(vermelho1);
		cartas.add(new JLabel("< Mão do Jogador Vermelho >", SwingConstants.CENTER));
		cartas.add(vermelho2);
		cartas.add(new JLabel(""));
		cartas.add(cartaDaMesa);
		cartas.add(new JLabel(""));
		cartas.add(azul1);
		cartas.add(new JLabel("< Mão do Jogador Azul >", SwingConstants.CENTER));
		cartas.add(azul2);
		// The cards panel is filled row by row: red hand on top, table card in the centre, blue
		// hand at the bottom.
		GridBagConstraints restricoes;
		restricoes = new GridBagConstraints();
		restricoes.gridwidth = 1;
		restricoes.gridheight = 1;
		JLabel legenda = new JLabel("Jogador Atual");
		layout.setConstraints(legenda, restricoes);
		principal.add(legenda);

		restricoes = new GridBagConstraints();
		restricoes.gridwidth = 2;
		restricoes.gridheight = 1;
		layout.setConstraints(jogadorAtual, restricoes);
		principal.add(jogadorAtual);

		restricoes = new GridBagConstraints();
		restricoes.gridy = 1;
		restricoes.gridwidth = 1;
		restricoes.gridheight = 2;
		layout.setConstraints(cartas, restricoes);
		principal.add(cartas);

		restricoes = new GridBagConstraints();
		restricoes.fill = GridBagConstraints.BOTH;
		restricoes.gridy = 1;
		restricoes.gridwidth = 2;
		restricoes.gridheight = 2;
		layout.setConstraints(tabuleiro, restricoes);
		principal.add(tabuleiro);
		janela.add(principal);
	}

	/**
	 * Packs to preferred sizes, centres the frame on screen, makes closing it exit the JVM, and
	 * shows it.
	 */
	private void fecharJanela() {
		janela.pack();
		janela.setLocationRelativeTo(null);
		janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		janela.setVisible(true);
	}

	/**
	 * Rebuilds the whole content pane and menu bar for a new model and clears all selection state;
	 * the frame stays visible, so only pack and validate are needed.
	 */
	public void reset(Carta[] lista, Tabuleiro tabuleiroInicial) {
		janela.getContentPane().removeAll();
		casasDoTabuleiro = new JLabel[5][5];
		ultimaCartaIluminada = null;
		peçaEscolhida = null;
		jogoTabuleiro = tabuleiroInicial;
		if (tabuleiroInicial == null) {
			System.out.println("Jogo de Tabuleiro não inicializado");
			System.exit(1);		
			
		}
		
		jogadorAtual = new JLabel(tabuleiroInicial.getJogadorAtual().getCorJogador());

		inicializarJanela(lista);
		inicializarBarra();
		janela.pack();
		janela.validate();
		inicializarInterfaceGraficaTabuleiro();
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Ignores every click once the model reports a winner; otherwise card clicks go to
	 * `escolherCarta` and board clicks either complete a move or start one.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (jogoTabuleiro.verificarVencedor())
			return;
		if (e.getComponent().getParent() == cartas) {
			escolherCarta(e);
		}
		
		if (e.getComponent().getParent() == tabuleiro) {
			// Backgrounds are compared by reference, so squares must keep being coloured with
			// these same `Color` objects; a yellow square is a move target only while a piece is
			// selected.
			if (peçaEscolhida != null && e.getComponent().getBackground() == Color.YELLOW) {
				jogar(e);

			} else if (!((e.getComponent().getBackground() == corVermelha && jogadorAtual.getText().equals("Vermelho")
					|| e.getComponent().getBackground() == corAzul && jogadorAtual.getText().equals("Azul")))) {

			} else {

				// Reached only when the clicked square holds a piece of the current player's
				// colour; empty or opponent squares fall into the empty branch above and do
				// nothing.
				movimentosIluminados(e);
			}
		}
	}

	/**
	 * Only the current player's two hand cards can be chosen; clicks on the table card, captions
	 * or the other hand return at once.
	 */
	private void escolherCarta(MouseEvent e) {

		if (jogadorAtual.getText().equals("Vermelho") && e.getComponent() != vermelho1
				&& e.getComponent() != vermelho2) {
			return; 
		}
		if (jogadorAtual.getText().equals("Azul") && e.getComponent() != azul1 && e.getComponent() != azul2) {
			return; 
		}		

		// Switching cards first clears the previous card's highlight and any yellow squares, then
		// recomputes targets below for the already chosen piece with the new card.
		desiluminarCarta();
		e.getComponent().setBackground(Color.YELLOW);
		if (peçaEscolhida != null && ultimaCartaIluminada != null) {
			movimentosNaoIluminados();

		}
		ultimaCartaIluminada = e.getComponent();
		indiceCartaEscolhida = 0;
		if (e.getComponent() == azul1 ) {
			indiceCartaEscolhida = 1;
		}
		if (e.getComponent() == azul2 ) {
			indiceCartaEscolhida = 2;
		}
		if (e.getComponent() == vermelho1 ) {
			indiceCartaEscolhida = 3;			
		}
		if (e.getComponent() == vermelho2 ) {
			indiceCartaEscolhida = 4;
		}
		if (peçaEscolhida != null) {
			movimentosIluminados(peçaEscolhida);
		}
	}

	private void desiluminarCarta() {
		if (ultimaCartaIluminada != null) {
			ultimaCartaIluminada.setBackground(Color.WHITE);
		}
	}

	/**
	 * Finds origin and destination by locating the selected and clicked labels in
	 * `casasDoTabuleiro`.
	 */
	private void jogar(MouseEvent e) {
		Coordenada de = null, para = null;
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				if (casasDoTabuleiro[y][x] == peçaEscolhida)
					de = new Coordenada(x, y);
				if (casasDoTabuleiro[y][x] == e.getComponent())
					para = new Coordenada(x, y);
			}
		}
		
		// The local move runs before the `Lance` is built; it clears the card selection, but
		// `indiceCartaEscolhida` is left as it was, so the sent index is still the card just used.
		jogar(de, para);
		Lance lance = new Lance();
		lance.assumir(de, para, indiceCartaEscolhida);
		// Requires `setAtorRede` to have been called before the first local move.
		atorRede.enviarJogada(lance);
		
	}
	
	public void setAtorRede(AtorRede ator) {
		atorRede = ator;
	}

	/**
	 * Expects the origin at index 0 and the destination at index 1.
	 */
	private void jogar(Coordenada[] coordenadas) {
		jogar(coordenadas[0], coordenadas[1]);
	}
	
	/**
	 * Shared entry point for applying a move: updates model and view, then drops the piece
	 * selection.
	 */
	public void jogar(Coordenada de, Coordenada para) {
		mover(de, para);
		verificarVencedor();
		peçaEscolhida = null;
	}

	/**
	 * When there is a winner, the current-player label becomes "Vencedor: …", which no longer
	 * matches either colour name.
	 */
	private void verificarVencedor() {
		atualizarTabuleiro();
		if (jogoTabuleiro.verificarVencedor()) {
			jogadorAtual.setText("Vencedor: " + jogoTabuleiro.getVencedor().getCorJogador());
			System.out.println(jogadorAtual.getText());
		}
	}

	/**
	 * Highlights are cleared before the model changes so that no yellow squares survive the
	 * redraw.
	 */
	private void mover(Coordenada de, Coordenada para) {
		if (ultimaCartaIluminada != null) {
			if (peçaEscolhida != null) {
				movimentosNaoIluminados();
			}
			desiluminarCarta();
		}
		
		// `atualizar` switches the player before the board is redrawn.
		jogoTabuleiro.jogar(de, para);
		atualizar();

		atualizarTabuleiro();
	}

	/**
	 * Full redraw from the model via `getPeça(x, y)`; this also erases every yellow highlight,
	 * since empty squares return to white.
	 */
	public void atualizarTabuleiro() {
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 5; x++) {
				if (jogoTabuleiro.getPeça(x, y) == null) {
					casasDoTabuleiro[y][x].setText("");
					casasDoTabuleiro[y][x].setBackground(Color.WHITE);
				} else {
					if (jogoTabuleiro.getPeça(x, y).ehRei()) {
						casasDoTabuleiro[y][x].setText("R");
					} else {
						casasDoTabuleiro[y][x].setText("P");
					}
					if (jogoTabuleiro.getPeça(x, y).getCor() == Tabuleiro.vermelho) {
						casasDoTabuleiro[y][x].setBackground(corVermelha);
					} else {
						casasDoTabuleiro[y][x].setBackground(corAzul);
					}
				}
			}
	}

	/**
	 * With a card highlighted, that card is swapped with the table card; without one, the card
	 * panels are only reloaded from the model's current hands.
	 */
	public void atualizar() {
		trocarJogador();
		// alternarCarta remove as cartas do array de jogadores e troca elas para o
		// array do tabuleiro
		// O lado esquerdo define a carta do jogador que era anteriormente >, e o
		// direito (que era do tabuleiro), agora pra dentro do array do novo jogador <
		if (ultimaCartaIluminada != null) {
			alternarCarta();
		} else
			atualizarCartas();
		atualizarTabuleiro();
	}

	private void movimentosNaoIluminados() {// redesenha o tabuleiro, apagando os destaques amarelos
		atualizarTabuleiro();
	}

	private void movimentosIluminados(MouseEvent e) {
		movimentosIluminados(e.getComponent());
	}

	/**
	 * Marks `c` as the selected piece and lights every square the chosen card reaches from it.
	 */
	private void movimentosIluminados(Component c) {
		if (ultimaCartaIluminada == null) {
			System.out.println("Erro: nenhuma carta foi escolhida");
			return;
		}
		if (peçaEscolhida != null)
			movimentosNaoIluminados();
		peçaEscolhida = c;

		Coordenada de = null;
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				if (casasDoTabuleiro[y][x] == peçaEscolhida) {
					de = new Coordenada(x, y);
					// Setting x past the bound ends the outer loop as well once the label is
					// found.
					x = 7;
					break;
				}
			}
		}
		if (de == null) {
			System.out.println("Erro: nenhuma peça foi escolhida");
			peçaEscolhida = null;
			return;
		}
		
		int novoX, novoY;
		// The card is looked up by the highlighted component's text; each entry is a {dx, dy}
		// pair.
		for (int[] par : Carta.getCartaPorNome(((CartaGrafica) ultimaCartaIluminada).getText()).getMovimentos()) {
			// Offsets are mirrored by the current player's colour value. Example: pair {1,1} from
			// (2,2) gives (1,3) for colour 1 and (3,1) for colour −1.
			novoX = par[0] * jogoTabuleiro.getJogadorAtual().getCor() * (-1) + de.getX();
			novoY = par[1] * jogoTabuleiro.getJogadorAtual().getCor() + de.getY();
			if (novoX < 0 || novoX >= 5 || novoY < 0 || novoY >= 5)
				continue;
			// Targets already painted the origin's colour hold the player's own piece and are
			// skipped; opponent squares stay eligible, so they can be captured.
			if (casasDoTabuleiro[novoY][novoX].getBackground() == casasDoTabuleiro[de.getY()][de.getX()].getBackground()) {
				continue;
			}
			casasDoTabuleiro[novoY][novoX].setBackground(Color.YELLOW);
		}
	}

	/**
	 * Copies the first two cards of each hand and the table card into the existing card
	 * components, keeping their listeners and grid positions.
	 */
	public void atualizarCartas() {
		Carta[] novasCartas = jogoTabuleiro.getJogadorDaCor(Tabuleiro.vermelho).getCartas();

		vermelho1.set(new CartaGrafica(novasCartas[0], Tabuleiro.vermelho));
		vermelho2.set(new CartaGrafica(novasCartas[1], Tabuleiro.vermelho));

		novasCartas = jogoTabuleiro.getJogadorDaCor(Tabuleiro.azul).getCartas();
		azul1.set(new CartaGrafica(novasCartas[0], Tabuleiro.azul));
		azul2.set(new CartaGrafica(novasCartas[1], Tabuleiro.azul));

		// The table card is always drawn with the blue colour value.
		cartaDaMesa.set(new CartaGrafica(jogoTabuleiro.getCartaTabuleiro(), Tabuleiro.azul));

	}	
	
	/**
	 * Forwards a card index to the model without redrawing anything.
	 */
	public void trocarCartaMesa(int indice) {
		jogoTabuleiro.trocarCartaMesa(indice);
	}

	/**
	 * Reached from `atualizar` only when a card is highlighted; the exit with status 2 covers a
	 * direct call with no card chosen.
	 */
	private void alternarCarta() {		// Troca uma das cartas do jogador pela carta no meio do tabuleiro
		if (ultimaCartaIluminada == null) {
			System.out.println("Erro ao trocar as cartas!");
			System.exit(2);
		}
		jogoTabuleiro.trocarCarta(Carta.getCartaPorNome(((CartaGrafica) ultimaCartaIluminada).getNome())); // troca as cartas
		
		// Clearing the card selection here is what makes the next `atualizar` reload cards instead
		// of swapping again.
		ultimaCartaIluminada = null;
		atualizarCartas();
	}

	/**
	 * Switches the turn in the model, then mirrors the new player's name in the label.
	 */
	private void trocarJogador() {
		jogoTabuleiro.trocarJogador();
		jogadorAtual.setText(jogoTabuleiro.getJogadorAtual().getCorJogador());
	}
	/**
	 * Resyncs the label with the model without switching turns.
	 */
	public void atualizarTextJogadorAtual() {
		jogadorAtual.setText(jogoTabuleiro.getJogadorAtual().getCorJogador());
	}

}
