package foo.ripoffelectronics.peripherals.cashbox;

import java.util.Observable;

//singleton which serves as our cash box
public class CashBox extends Observable
{
    private boolean open = false;

    private static CashBox instance;

    private CashBox()
    {
    }

    public static synchronized CashBox getInstance()
    {
        if(instance == null)
        {
            instance = new CashBox();
        }

        return instance;
    }

    public synchronized void open()
    {
        if(!open) //will trigger the Observers only when the cashbox changes state (from closed -> open) 
        {
            open = true;
            setChanged();
            notifyObservers();
        }
    }

    public synchronized void close()
    {
        if(open) //will trigger the Observers only when the cashbox changes state (from open -> closed)
        {
            open = false;
            setChanged();
            notifyObservers();
        }
    }

    public synchronized boolean isOpen()
    {
        return open;
    }
}
