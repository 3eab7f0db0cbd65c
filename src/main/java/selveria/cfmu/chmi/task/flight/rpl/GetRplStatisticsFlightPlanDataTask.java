/*
 * Fetches flight plan data in a given format for a batch of RPL statistics entries and gives the
 * controller a map from each entry to its text. The reply must line up one to one with the
 * request, with the i-th text belonging to the i-th entry. There are three outcomes: nothing
 * returned, a count mismatch reported as an error, or the pairing step.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplStatisticsControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.RfpdStat;
import selveria.cfmu.cua.domain.flight.rpl.RplFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRplStatisticsFlightPlanDataTask extends AbstractTask<RplStatisticsControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final List<RfpdStat> stats;
    private final RplFormat format;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////

    public GetRplStatisticsFlightPlanDataTask(UsageContext ct,  RPLServer server, List<RfpdStat> stats, RplFormat format)
    {
        super(ct, "Get Flight Plan Data for RPL Statistics");
        this.server = server;
        // The copy fixes the order used both for the request and for pairing the reply.
        this.stats = new ArrayList<RfpdStat>(stats);
        this.format = format;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////

    protected void doExecute() throws Throwable
    {
        String[] datas = RplCuaServiceProvider.getRplStatFlightPlanData(getContextualString(), server, stats.toArray(new RfpdStat[stats.size()]), format);
        // A null reply counts as no data, and so does an empty reply to a non-empty request. An
        // empty request with an empty reply passes both checks, so the controller receives an
        // empty map.
        if (datas==null
            || (datas.length==0
                && stats.size()!=0))
        {
            setStatusFinishedSuccess("No Data Returned!");
        } else if (datas.length!=stats.size())
        {
            // For example, 2 texts for 3 entries give "Error: 2 Flight Plan Data returned when
            // query contained 3".
            setStatusFinishedError("Error: "+Integer.toString(datas.length)+" Flight Plan Data returned when query contained "+Integer.toString(stats.size()));
        } else
        {
            // send back
            Map<RfpdStat,String> results = new HashMap<RfpdStat, String>();
            // The length check above ensures datas[i] exists for each index used here.
            for (int i=0;i<stats.size();i++)
            {
                // HashMap keys depend on the equals and hashCode of RfpdStat. Equal entries would
                // merge into one key, and the later text would be kept.
                results.put(stats.get(i),datas[i]);
            }
            getResponsibleController().displayFlightPlanData(results);
        }
    }
}
