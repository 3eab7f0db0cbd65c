/*
 * Fetches the flight plan text of a batch of RPLs in a chosen format from one RPL server. It joins
 * the texts into one string and shows it in the flight plan data controller together with that
 * format. The RPL list is copied at construction.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplFlightPlanDataControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.Rfpd;
import selveria.cfmu.cua.domain.flight.rpl.RplFormat;

import java.util.ArrayList;
import java.util.List;

public class GetRplFlightPlanDataTask  extends AbstractTask<RplFlightPlanDataControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final List<Rfpd> rpls;
    /**
     * Used twice: it is sent to the server and then passed to the controller with the joined text.
     */
    private final RplFormat format;
    
    
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////
    
    public GetRplFlightPlanDataTask(UsageContext ct,  RPLServer server, List<Rfpd> rpls, RplFormat format)
    {
        super(ct, "Get RPL Flight Plan Data");
        this.server = server;
        // The copy keeps the requested batch fixed from construction on.
        this.rpls = new ArrayList<Rfpd>(rpls);
        this.format = format;
    }

    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////
    
    
    public boolean canBeForgotten()
    {
        return true;
    }


    protected void doExecute() throws Throwable
    {
        String[] rplTexts = RplCuaServiceProvider.getRplFlightPlanData(getContextualString(), server, rpls.toArray(new Rfpd[rpls.size()]), format);
        
        // Collects the texts in the order the server returned them.
        StringBuffer sb = new StringBuffer();
        // Newlines go only between entries. Texts A, B and C give A, newline, B, newline, C, with
        // no trailing newline. An empty reply gives an empty string.
        for (int i = 0; i < rplTexts.length; i++)
        {
            sb.append(rplTexts[i]);
            // The last element, where i equals length minus one, gets no separator.
            if (i < rplTexts.length - 1)
            {
                sb.append("\n");
            }
        }
        
        // The format goes back with the text so the controller knows which layout it is showing.
        getResponsibleController().displayRplText(sb.toString(), format);
    }
}
