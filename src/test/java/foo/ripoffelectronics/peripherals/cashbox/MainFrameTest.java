/*
 * Registers a frame as an observer of the cash box and checks that its label follows the state and
 * that its button closes the box. Both checks run on the Swing event thread, queued behind the
 * updates the frame posts there.
 */
package foo.ripoffelectronics.peripherals.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainFrameTest
{
    @Test
    public void showsTheStateAndItsButtonClosesTheCashBox() throws Exception
    {
        final MainFrame mainFrame = new MainFrame();
        CashBox.getInstance().addObserver(mainFrame);
        try
        {
            // The label sits at index 0 and the button at 1 because the frame's constructor adds
            // them in that order.
            final JLabel state = (JLabel) mainFrame.getContentPane().getComponent(0);
            // Opening notifies the frame, which queues its label update with invokeLater, so the
            // invokeAndWait below runs after it.
            CashBox.getInstance().open();
            SwingUtilities.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    assertEquals("OPEN", state.getText());
                    ((JButton) mainFrame.getContentPane().getComponent(1)).doClick();
                }
            });
            // The click closed the box and queued another label update, which this second
            // invokeAndWait waits behind.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    assertEquals("CLOSED", state.getText());
                }
            });
            assertFalse(CashBox.getInstance().isOpen());
        }
        finally
        {
            // Deregistered before the closing below so no update is queued for a disposed frame.
            CashBox.getInstance().deleteObserver(mainFrame);
            CashBox.getInstance().close();
            mainFrame.dispose();
        }
    }
}
