/*
 * A JOptionPane subclass whose constructors pass their arguments straight to the matching
 * JOptionPane constructors and add no behaviour.
 */
package ellerix;

import javax.swing.JOptionPane;

public class MassegeBox extends JOptionPane {

    public MassegeBox() {
        super();
    }

    public MassegeBox(Object message) {
        super(message);
    }

    public MassegeBox(Object message, int messageType) {
        super(message, messageType);
    }

    public MassegeBox(Object message, int messageType, int optionType) {
        super(message, messageType, optionType);
    }
}
