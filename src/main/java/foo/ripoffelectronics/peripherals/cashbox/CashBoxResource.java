/*
 * Exposes the shared cash box over HTTP: POST cashbox/open opens it and GET cashbox/status reports
 * its state, both through the singleton.
 */
package foo.ripoffelectronics.peripherals.cashbox;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/cashbox")
public class CashBoxResource
{
    @POST
    @Path("open")
    public synchronized Response open()
    {
        // Repeated opens notify no observers, and the reply is 200 either way.
        CashBox.getInstance().open();
        return Response.ok().build();
    }

    @GET
    @Path("status")
    @Produces(MediaType.TEXT_PLAIN)
    public synchronized String status()
    {
        return CashBox.getInstance().isOpen() ? "OPEN" : "CLOSED";
    }
}
