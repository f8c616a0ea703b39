/*
 * Counts observer calls while the shared cash box is opened and closed twice each, proving that
 * only real state changes notify: 0 after a close while closed, 1 after two opens, 2 after two
 * closes.
 */
package foo.ripoffelectronics.peripherals.cashbox;

import static org.junit.Assert.assertEquals;

import java.util.Observable;
import java.util.Observer;

import org.junit.Test;

public class CashBoxTest
{
    private int changes;

    @Test
    public void observersHearOfEachRealChangeOnce()
    {
        CashBox cashBox = CashBox.getInstance();
        // Start closed, since another test may have left the singleton open.
        cashBox.close();
        Observer observer = new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                changes++;
            }
        };
        cashBox.addObserver(observer);
        try
        {
            cashBox.close();
            assertEquals(0, changes);
            cashBox.open();
            cashBox.open();
            assertEquals(1, changes);
            cashBox.close();
            cashBox.close();
            assertEquals(2, changes);
        }
        finally
        {
            // Removed so this counter hears no later tests' changes.
            cashBox.deleteObserver(observer);
        }
    }
}
