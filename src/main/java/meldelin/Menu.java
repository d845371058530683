/*
 * Handles every menu item through one `ActionListener`, switching on the item's action command
 * string to call the static `Onitama6` actions or to show the rules dialog.
 */
package meldelin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class Menu  implements ActionListener{
	
    @Override
    public void actionPerformed(ActionEvent e) {
    	String instruções = "Para ganhar, você precisa capturar a peça do rei do seu oponente , ou o rei chegar na casa inicial do rei adversário. \n"
    			+ "Primeiro, clique em uma das duas cartas do seu lado do tabuleiro. Em seguida, clique na peça que você deseja mover. \n"
    			+ "Você só pode mover as suas peças, sempre respeitando as coordenadas amarelas de acordo com as cartas que você tem. \n"
    			+ "Você pode alterar a carta, ou a peça que você quer usar antes de finalizar sua jogada. \n"
    			+ "Para finalizar o movimento, clique em qualquer um dos quadrados destacados em amarelo. \n"
    			+ "Sua peça vai se mover para lá e você vai trocar a carta que você usou para a carta no centro. \n"
    			+ "O seu oponente vai fazer exatamente o mesmo. O jogo continua até que haja um vencedor.";
        // Each command is printed before it is dispatched.
        System.out.println(e.getActionCommand());
        
        // Cases must match the action command strings set in `InterfaceGrafica` exactly; an
        // unmatched command only gets printed.
        switch (e.getActionCommand()) {
            case "Resetar":
            	System.out.println("Resetando...");   
            	Onitama6.resetar();
                break;
            case "Conectar":
            	Onitama6.conectar();            
                break;
            case "Desconectar":
            	Onitama6.desconectar();
            	break;

            case "Iniciar Partida":
            	Onitama6.iniciarPartida();
            	break;
            case "Ajuda":
    			// Shown with no parent component, as a modal information dialog.
    			JOptionPane.showMessageDialog(null, instruções,"Como jogar", JOptionPane.INFORMATION_MESSAGE);
            	break;
        }
    }
}
