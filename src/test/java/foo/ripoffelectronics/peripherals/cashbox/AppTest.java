/*
 * Starts the whole application on a free port and talks to it over HTTP: status reads CLOSED, a
 * POST to open succeeds, status then reads OPEN, and a GET to open is refused. The port field is
 * filled in by the test before the request helper builds any URL from it, and the cash box
 * singleton is closed after the test.
 */
package foo.ripoffelectronics.peripherals.cashbox;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;

public class AppTest
{
    private String port;

    @After
    public void closeCashBox()
    {
        // CashBox is one shared instance across all tests, so closing it here lets later tests
        // start from CLOSED.
        CashBox.getInstance().close();
    }

    @Test
    public void servesStatusAndOpensTheCashBox() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read and then released so the server
        // can bind it.
        ServerSocket socket = new ServerSocket(0);
        port = String.valueOf(socket.getLocalPort());
        socket.close();
        System.setProperty("server.port", port);
        App.main(new String[0]);

        assertEquals("CLOSED", body(request("GET", "status")));
        assertEquals(200, request("POST", "open").getResponseCode());
        assertEquals("OPEN", body(request("GET", "status")));
        assertEquals(405, request("GET", "open").getResponseCode()); //the harmless mistake
    }

    private HttpURLConnection request(String method, String path) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/cashbox/" + path).openConnection();
        connection.setRequestMethod(method);
        return connection;
    }

    private String body(HttpURLConnection connection) throws Exception
    {
        // Scanner.next returns only the first whitespace-separated token, so a trailing line break
        // in the body does not matter.
        return new Scanner(connection.getInputStream(), "UTF-8").next();
    }
}
