package selveria.cfmu.chmi.task.flight.rpl.editor;

/**
 * Constants for the submission editor
 * 
 */
public class SubmissionEditorConstants {

    /* if RPLS have not been detected during load */
    public static final String LOAD_NO_RPLS_DETECTED = "LOAD: NO RPLS DETECTED";

}
