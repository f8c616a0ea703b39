package foo.ripoffelectronics.peripherals.cashbox;

import com.sun.jersey.spi.container.servlet.ServletContainer;

import foo.ripoffelectronics.peripherals.cashbox.media.SoundPlayer;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class App
{
    private final ServletHolder servletHolder = new ServletHolder(ServletContainer.class);
    private final Server server;

    private static final Logger logger = Logger.getLogger(App.class.getName());


    private App()
    {
        //let Jersey scan the package of this class for resources (CashBoxResource)
        // via the "com.sun.jersey.config.property.packages" init parameter
        servletHolder.setInitParameter("com.sun.jersey.config.property.packages", getClass().getPackage().getName());

        //try to read the server port from the system properties, default 9001
        String port = System.getProperty("server.port", "9001");

        logger.log(Level.INFO, "Using port {0}", port);

        System.out.println("----------------------------------------------------------------------------");
        System.out.println("Use the system property 'server.port' to change the port of the Jetty server");
        System.out.println(String.format("Status of cashbox:   GET  http://localhost:%s/cashbox/status", port));
        System.out.println(String.format("Open closed cashbox: POST http://localhost:%s/cashbox/open", port));
        System.out.println("----------------------------------------------------------------------------");

        //configure the Jetty server
        server = new Server(Integer.parseInt(port));
        Context context = new Context(server, "/", Context.SESSIONS);
        context.addServlet(servletHolder, "/");

        //add a shutdown hook to stop the Jetty server properly when the JVM is being shut down (Ctrl + C)
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run()
            {
                try
                {
                    if(server.isRunning())
                    {
                        logger.log(Level.INFO, "Stopping Jetty server");
                        server.stop();
                    }
                }
                catch(Exception e)
                {
                    logger.log(Level.SEVERE, "Error stopping Jetty server", e);
                }
            }
        });

        //add an observer to the cash box, so that we can observe the state (open/closed) of the cash box
        CashBox.getInstance().addObserver(new SoundPlayer()); //make a "pling" sound every time the cashbox is opened
    }

    private void start()
    {
        try
        {
            logger.log(Level.INFO, "Starting Jetty server");
            server.start();

            showMainFrame();
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, "Error starting Jetty server", e);
        }
    }

    private void showMainFrame()
    {
        //let the Swing event thread do this
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                MainFrame mainFrame = new MainFrame();
                CashBox.getInstance().addObserver(mainFrame); //allow the GUI to observe the state of the cash box

                mainFrame.setVisible(true);
            }
        });
    }

    public static void main(String[] args)
    {
        new App().start();
    }
}
