// Stand-in for the EWT toolkit's wizard frame (oracle.ewt.wizard.WizardFrame), which is not available: a plain AWT frame.
package oracle.ewt.wizard;

import java.awt.Frame;

/** The top-level window of a wizard. */
public class WizardFrame extends Frame
{
}
