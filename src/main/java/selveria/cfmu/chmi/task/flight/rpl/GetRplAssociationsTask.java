/*
 * Asks one RPL server for the associations of one line of a submission and shows them in the
 * association controller. The line is picked by the submission key and a line number. The reply is
 * split by position: its first element is the corresponding entry, and the rest are the
 * associating entries.
 */
package selveria.cfmu.chmi.task.flight.rpl;

import selveria.cfmu.chmi.controller.flight.rpl.RplAssociationControllerStub;
import selveria.cfmu.chmi.model.UsageContext;
import selveria.cfmu.chmi.model.flight.RPLServer;
import selveria.cfmu.chmi.task.AbstractTask;
import selveria.cfmu.chmi.task.flight.RplCuaServiceProvider;
import selveria.cfmu.cua.domain.flight.rpl.AssociateResult;
import selveria.cfmu.cua.domain.flight.rpl.SubmissionKey;

import java.util.Arrays;
import java.util.List;

public class GetRplAssociationsTask extends AbstractTask<RplAssociationControllerStub>
{

    /////////////////////////////////////////////
    // Instance Members
    /////////////////////////////////////////////

    private final RPLServer server;
    private final SubmissionKey key;
    /**
     * Sent with the key to pick the line. Its range is not checked here.
     */
    private final int lineNb;

 
    /////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////

    public GetRplAssociationsTask(UsageContext ct, RPLServer server, SubmissionKey key, int lineNb)
    {
        super(ct, "Get RPL Associations");
        this.server = server;
        this.key = key;
        this.lineNb = lineNb;
    }
    
    
    /////////////////////////////////////////////
    // AbstractTask methods
    /////////////////////////////////////////////
    
    
    protected void doExecute() throws Throwable
    {
        AssociateResult[] results = RplCuaServiceProvider.getRfpdAssociations(getContextualString(), server, key, lineNb);
        
        // With no results the controller is not called at all. Only the status is set.
        if (results == null || results.length == 0)
        {
            setStatusFinishedSuccess("No Data Returned!");
        } 
        else
        {
            List<AssociateResult> all = Arrays.asList(results);
            // Position carries meaning here: element 0 is taken as the corresponding entry.
            AssociateResult corresponding = all.get(0);
            // subList is a view over the fixed-size list and is empty when only one result came
            // back. For example, four results give one corresponding entry and three associating
            // entries.
            List<AssociateResult> associating = all.subList(1, all.size());
                            
            getResponsibleController().displayAssociations(corresponding, associating);
            // The count includes the corresponding entry, so four results report "Number of Hits:
            // 4".
            setStatusFinishedSuccess("Number of Hits: " + Integer.toString(all.size()));
        }
    }
}
