package foo.ripoffelectronics.peripherals.cashbox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

//main window: shows the state of the cash box and closes it
public class MainFrame extends JFrame implements Observer
{
    private final JLabel stateLabel = new JLabel("", SwingConstants.CENTER);

    public MainFrame()
    {
        super("Cash box");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); //the shutdown hook then stops the Jetty server

        JButton closeButton = new JButton("Close cash box");
        closeButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                CashBox.getInstance().close();
            }
        });

        add(stateLabel, BorderLayout.CENTER);
        add(closeButton, BorderLayout.SOUTH);
        showState();
        setSize(300, 150);
    }

    @Override
    public void update(Observable o, Object arg)
    {
        //called from the thread that changed the cash box, so let the Swing event thread show it
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                showState();
            }
        });
    }

    private void showState()
    {
        stateLabel.setText(CashBox.getInstance().isOpen() ? "OPEN" : "CLOSED");
    }
}
