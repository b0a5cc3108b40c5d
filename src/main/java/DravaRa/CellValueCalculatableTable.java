/*
 * A JTable that keeps one column holding the integer sum of a chosen set of columns in the same
 * row. The constructor attaches a key listener and a focus listener, and both call cellCalc with
 * the column indexes given to the constructor. The selected row is recomputed when Enter, Up or
 * Down is pressed or when the table loses focus.
 */
package DravaRa;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;

public class CellValueCalculatableTable extends JTable {

    int[] calculateColumns;
    int valueColumn;

    public CellValueCalculatableTable(final int[] calculateColumns, final int valueColumn) {
        
        KeyListener keyListener = new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                super.keyPressed(e);
                // Every pressed key starts an edit of the selected cell. Key listeners run before
                // the table's own key bindings, so on Up or Down the row summed below is still the
                // row being left.
                editCellAt(getSelectedRow(), getSelectedColumn(),e);
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
                    cellCalc(calculateColumns, valueColumn, getSelectedRow());
                }
            }
        };
           
            FocusListener focusListener=new  FocusAdapter(){

                @Override
                public void focusLost(FocusEvent e) {
                    super.focusLost(e);
                    cellCalc(calculateColumns, valueColumn, getSelectedRow());
                }
                    
                };
                
            this.addKeyListener(keyListener);
            this.addFocusListener(focusListener);
        

    }

    void cellCalc(int[] calculateColumns, int valueColumn, int row) {
        // With no row selected (row -1) there is nothing to sum.
        if (row < 0) {
            return;
        }
        //making calclation
        int val = 0;

        for (int i = 0; i < calculateColumns.length; i++) {
            try {
                // Only String cells are summed. A non-String value fails the cast and non-numeric
                // text fails parseInt, and both land in the catch: cells "3", "x" and "4" give 7.
                val += Integer.parseInt((String) this.getValueAt(row, calculateColumns[i]));
            } catch (Exception e) {
                // cells that are not numeric are skipped
            }
        }
        // The sum is stored as an Integer, not as text, and 0 is written when no listed cell is
        // numeric.
        this.setValueAt(val, row, valueColumn);
    }

}
