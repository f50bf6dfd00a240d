/*
 * Shows a modal progress dialog for a wizard: an image on the left, a list of named steps each
 * with a check marker, a description line, a progress bar, an optional completion message and a
 * cancel/OK button. Callers give the steps with setSteps and the bar range with setTotal, then
 * call startProgressor, which rebuilds the content and shows the dialog from a scheduled task.
 * progressToNextStep waits until the dialog is visible, then moves the bold highlight along the
 * steps, and updateProgress advances the bar. endProgressor fills the bar and switches the button
 * to its final label. Pressing the button while it shows the cancel label suspends the wizard's
 * work and asks for confirmation on a separate thread; pressing it after completion hides the
 * dialog and releases waitForFinalAck.
 */
package oracle.ops.wizardext;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.util.WindowUtils;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/** Defines a generic progress monitoring dialog. The dialog is a modal dialog
 * associated with the frame of the wizard.
 * This progress dialog extends the BufferedDialog class that is part of the EWT graphics
 * library. The main required fields for progress dialog are progressor name ( this is 
 * separate from the dialog title itself), and one or more steps that need to be shown 
 * by the progressor. These fields can be initialized by the creator of the progressor by 
 * calling required set methods. startProgressor shows the dialog, progressToNextStep 
 * marks the current step as done and moves to the next one, and endProgressor 
 * completes the progress bar.
 */

public class ProgressDialog extends BufferedDialog 
  implements ActionListener,  Progressor
{ 
    private BoundedRangeModelImpl m_model;
    private ProgressBar           m_progressBar;
    private ConstrainedMultiLineLabel        m_progressDesc;
    private PushButton            m_cancelOKButton;
    private String                m_operName; 
    private static MessageBundle s_messageBundle = 
      MessageBundle.getMessageBundle( "Prkw" );
    
    /**
     * Dialog size applied in startProgressor; the height is also passed to each WandImage.
     */
    private int m_height = 350;
    private int m_width  = 525;
    private WandImage m_wand;
    
    private String[] m_sSteps;
    /**
     * Index into m_sSteps of the highlighted step; -1 means none, both before the first
     * progressToNextStep and after the last step is passed.
     */
    private int      m_nCurrentStep = -1;
    private LWLabel  m_currentStep;
    private LWLabel  m_currentStatus;
    
    private OutputHandler m_outputHandler;
    
    /**
     * Built in onCreate with one entry per step, matching m_sSteps index for index; m_stepPointers
     * follows the same indexing.
     */
    private LWLabel[] m_stepControls;
    /**
     * Created only when a completion message was given, and kept hidden until endProgressor.
     */
    private EwtComponent   m_completionMsgPanel;
    private String    m_completionMsg;
    private Arrow[]   m_stepPointers;
    /**
     * Whether the cancel/OK button is visible once the content is built.
     */
    private boolean   m_bShow;
    
    private Image     m_image;
    private WizardExt m_wizardExt;

/**
 * Only stores the parts and sets the description text; the visible layout is not built until
 * startProgressor.
 */
public ProgressDialog(String name, WizardExt wizard, 
                     OutputHandler outputHandler, 
                     boolean showCancelBtn,
                     Image image, String completionMsg)
  {
    // The second argument makes this a modal dialog owned by the wizard's frame.
    super( wizard.getFrame(), true );
    m_wizardExt = wizard;
    m_image = image;
    // A first wand so setImage has a target before the content exists; onCreate replaces it with a
    // new one.
    m_wand = new WandImage(m_image, m_height);
    m_progressDesc = new ConstrainedMultiLineLabel( WordWrapper.getTextWrapper(), "" );       
    m_bShow = showCancelBtn;
    m_outputHandler = outputHandler;
    m_completionMsg = completionMsg;
    setOperationName( name );
  }

public void setImage(Image img)
{
    // Kept in m_image as well, because onCreate builds a fresh WandImage from it on each start.
    m_image = img;
    m_wand.setImage(img);
}

private void onCreate()
  {
   // Without steps nothing is added at all, so setSteps is expected before startProgressor.
   if (m_sSteps == null) return;     
   EwtComponent contentPanel = new EwtComponent();
   GridBagLayout gbl = new GridBagLayout();
   GridBagConstraints gbc = new GridBagConstraints();
   contentPanel.setLayout(gbl);    
   
   m_stepControls = new  LWLabel[m_sSteps.length];
   m_stepPointers = new  Arrow[m_sSteps.length];
   // One marker and then one label per step, in the order of m_sSteps.
   for (int i = 0; i < m_sSteps.length; i++)
   {
       
       m_stepPointers[i] = new Arrow();
       Layout.AddComponent(m_stepPointers[i], contentPanel, gbl, gbc, 
                           GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
                           GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1,
                           .02, 0, new Insets(0, 10, 0, 10));
       
       m_stepControls[i]= new LWLabel( m_sSteps[i] );
       Layout.AddComponent(m_stepControls[i], contentPanel, gbl, gbc, 
                           GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                           GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                           GridBagConstraints.REMAINDER, 1, 1, 0, new Insets(0, 0, 0, 10));       
   }
   // The bar below takes m_model as it is at build time, so setTotal has to come before
   // startProgressor for updateProgress to move this bar.
   EwtComponent progressPanel = new EwtComponent();
    
   GridBagLayout gblProg = new GridBagLayout();
   GridBagConstraints gbcProg = new GridBagConstraints();
   progressPanel.setLayout(gblProg);
   
    
    // Add Progress Desc Label 
    Layout.AddComponent( m_progressDesc, progressPanel, gblProg, gbcProg, 
			 GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH, GridBagConstraints.RELATIVE,
			 GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1,0, 0, new Insets( 0, 0, 0, 0 ));
    
    // Create progress meter 
    m_progressBar =  new ProgressBar(m_model);    
    
    // Add  Progress bar 
    Layout.AddComponent(m_progressBar, progressPanel,
			gblProg, gbcProg, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
			GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER,
			1,1, 0, new Insets( 10, 0, 0, 0));
    Layout.AddComponent(progressPanel, contentPanel,
			gbl , gbc, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
			GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER,
			1, 1, 0, new Insets( 0, 10, 0, 10));
    // Same condition that endProgressor checks before showing this panel.
    if (m_completionMsg != null )
       {
        m_completionMsgPanel = new EwtComponent();
           
        GridBagLayout gblCompMsg = new GridBagLayout();
        GridBagConstraints gbcCompMsg = new GridBagConstraints();
        m_completionMsgPanel.setLayout(gblCompMsg);
        
	 ConstrainedMultiLineLabel compMsg = new ConstrainedMultiLineLabel( WordWrapper.getTextWrapper(), m_completionMsg );
        Layout.AddComponent( compMsg, m_completionMsgPanel, gblCompMsg, gbcCompMsg, 
                             GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH,
                             GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                             GridBagConstraints.REMAINDER, 1, 1, 0, new Insets( 0, 0, 0, 10 ));
        
        // Hidden until endProgressor reveals it in place of the description.
        m_completionMsgPanel.setVisible(false);
        Layout.AddComponent(m_completionMsgPanel, contentPanel,
                            gbl , gbc, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                            GridBagConstraints.REMAINDER, 1, 1, 0, new Insets(0, 10, 0, 10));
       }
     
    // The label starts as message 1000, which actionPerformed treats as the cancel state.
    m_cancelOKButton = new PushButton( s_messageBundle.getMessage("1000", false));
    m_cancelOKButton.addActionListener( this );
        
    ButtonBar cancelOKBar = new ButtonBar();
    cancelOKBar.add( m_cancelOKButton );
    Layout.AddComponent( cancelOKBar, contentPanel, gbl, gbc, GridBagConstraints.NONE,
			 GridBagConstraints.CENTER, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			 GridBagConstraints.REMAINDER, 1, 1, 0,
			 new Insets( 10, 10, 10, 0 ));
    
    GridBagLayout gblDlg = new GridBagLayout();
    GridBagConstraints gbcDlg = new GridBagConstraints();
    setLayout(gblDlg);
    
    // A fresh wand on each build, sized to its own minimum.
    m_wand = new WandImage(m_image, m_height);
    m_wand.setSize(m_wand.getMinimumSize());
    
    Layout.AddComponent(m_wand, this,
			gblDlg, gbcDlg, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
			GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
			new Insets(10, 10, 10, 10));
    Layout.AddComponent(contentPanel, this,
			gblDlg, gbcDlg, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
			GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER,
			1, 1, 1, new Insets(10, 0, 10, 10));
    // Applied after the button is laid out, so a hidden button still holds its place in the grid.
    m_cancelOKButton.setVisible(m_bShow);  
   
  }

/**
 * Same as progressToNextStep.
 */
public void nextStep()
    {
       progressToNextStep();      
    }

public void setProgressorDone()
    {
        // Uses the current index, so it applies only while a step is highlighted (index not -1).
        m_stepPointers[m_nCurrentStep].setImageToDoneCheck();
        validate();
        repaint();        
    }

public void progressToNextStep()
    {
       Trace.out("Progressor moving to next step");
       // The dialog is shown asynchronously by startProgressor's task, so this polls every 10 ms
       // until it is visible; wait releases the monitor between checks.
       synchronized(this)
       {
           while(!isVisible() )
           {
              try
              {
                 wait(10);
              }
              catch(InterruptedException e)
              {
              }
           }          
       }
       Font dlgFont = getFont();
       // With no font the step index is not advanced at all.
       if (dlgFont == null)
       {
           Trace.out("ERROR: Dialog Font is null");
           return;
       }

       Font f0 = new Font(dlgFont.getName(), Font.PLAIN, dlgFont.getSize());
       Font f1 = new Font(dlgFont.getName(), Font.BOLD,  dlgFont.getSize());       
       // Trace with 3 steps: -1 becomes 0 and step 0 turns bold with its marker shown. Then 0
       // becomes 1, step 0 goes plain and gets the done check. Later 2 becomes 3, equal to the
       // length, so the index resets to -1 with every step marked done.
       if (m_nCurrentStep != -1)
       {
           m_stepControls[m_nCurrentStep].setFont(f0);
           m_stepPointers[m_nCurrentStep].setImageToDoneCheck();
       }
       ++m_nCurrentStep;
       if (m_nCurrentStep == m_sSteps.length)
       {
          m_nCurrentStep = -1;
       }
       else  
       {
          m_stepControls[m_nCurrentStep].setFont(f1);
          m_stepPointers[m_nCurrentStep].showImage();          
       }
       validate();
       repaint();       
    } 

public void startProgressor()
    {
       Trace.out("Starting Progressor .. ");
       // Clears earlier content so that starting again does not add a second copy of every
       // component.
       removeAll();
       onCreate();
       setSize(m_width, m_height);
       setTitle( s_messageBundle.getMessage( "1001", false));
       WindowUtils.centerWindow(this);
       // Showing a modal dialog blocks until it closes, so setVisible runs in a scheduled task
       // with delay 0 and startProgressor returns at once.
       TaskScheduler scheduler = new TaskScheduler();
       scheduler.schedule(new Task() {
	       public void runTask(TaskEvent e)
	       {

                 Trace.out("Running Task set visible ");
                 setVisible(true);
	       }}, 0);


    }
public void endProgressor()
    {
       // Without a prior setTotal there is no model, and the bar is left as it is.
       if (m_model != null )
       {
         m_model.setValue(m_model.getMaximum());
       }
       if (m_completionMsg != null)
       {
          // Message 1006 is the label actionPerformed treats as the acknowledge state.
          m_cancelOKButton.setLabel(s_messageBundle.getMessage("1006", false));
          // The button may still be disabled by a cancel request.
          if (!m_cancelOKButton.isEnabled())
          {
             m_cancelOKButton.setEnabled(true);
          }
          m_completionMsgPanel.setVisible(true);          
          m_completionMsgPanel.validate();
          m_completionMsgPanel.repaint();
          // The completion message takes the place of the description line.
          m_progressDesc.setVisible(false);
          validate();
       }
       else
       {
           // With no completion message there is nothing to acknowledge, so the button is removed
           // from view.
           m_cancelOKButton.setVisible(false);
       }
       repaint();
    }

public void updateProgress(int unit)
    {
        if (m_model != null) 
	    {
         // For example, a value of 3 with unit 2 becomes 5.
         m_model.setValue(m_model.getValue() + unit);
        }
        validate();
        repaint();
    }

public void setOperationName(String name)
    {
        m_operName = name;
        // The description is the operation name followed by message 1002.
        m_progressDesc.setText(name+" " + s_messageBundle.getMessage( "1002", false));
        validate();
        repaint();
    }
public void setSteps(String[] stepNames)
    {
      m_sSteps = stepNames;
    }

public void setTotal(int total)
    {
        // Replaces the whole model; a bar already built by onCreate keeps the model it was given.
        m_model = new BoundedRangeModelImpl(0, total, 0);
    }

public void actionPerformed ( ActionEvent event )
      { 
          Object source = event.getSource();
          // The same button serves both states, so the current label decides between cancel and
          // acknowledge.
          if (source == m_cancelOKButton && m_cancelOKButton.getLabel().equalsIgnoreCase(s_messageBundle.getMessage("1000", false)) )       
          { 
                 Trace.out("Suspending execution of runner");
                 // Work is suspended before asking, so it pauses while the confirmation is open.
                 if (m_wizardExt.getWizardObject() != null)
                     m_wizardExt.getWizardObject().suspendExecution();
                 // Runs the confirmation on its own thread, so this event handler returns while
                 // the answer is pending.
                 CancelProgressDialog cancel =  new CancelProgressDialog();
                 new Thread(cancel).start();                
          } 
          else if (source == m_cancelOKButton && m_cancelOKButton.getLabel().equalsIgnoreCase(s_messageBundle.getMessage("1006", false))) 
          {
              setVisible(false);
          }
      } 
    
    class CancelProgressDialog implements Runnable {
           
         public CancelProgressDialog()
         {
             
         }
        
         public void run()
         {
             // Disabled so the cancel request cannot be repeated while the question is open.
             m_cancelOKButton.setEnabled(false);
             setCursor(new Cursor(Cursor.WAIT_CURSOR));
             String[] values = {m_operName};
             WizardObject wizardObject =  m_wizardExt.getWizardObject();             
             // Ask for confirmation; a result of 2 means the user confirmed the cancel
             if (m_outputHandler.displayAlert(s_messageBundle.getMessage("1003", false, values), 
                                              1, 1, 4)
                 == 2) 
                 {                     
                     // When confirmed, the work is cancelled and the button stays disabled,
                     // leaving endProgressor to re-enable it under the acknowledge label.
                     if (wizardObject != null) 
                     {                        
                         wizardObject.cancelExecution(); 
                         setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                         m_cancelOKButton.setEnabled(false);
                     }  
                     else
                     {
                        // With no wizard object to cancel, confirming ends the whole process with
                        // status 1.
                        System.exit(1);
                     }
                 } 
                 else
                 {                     
                    // Any answer other than 2 resumes the suspended work and re-enables the
                    // button.
                    wizardObject.resumeExecution();
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    m_cancelOKButton.setEnabled(true);
                 }   
                             
           }                      
           
        }
    /**
     * Blocks the caller until the dialog is hidden, as happens when the acknowledge button is
     * pressed.
     */
    public void waitForFinalAck()
     {
        synchronized(this)
        {
           try
           {
	       // Checks once a second; any exception, including interruption, ends the wait early.
	       while(isVisible())
	       {
	          wait(1000);
	       }               
           }
           catch(Exception e)
           {
           }          
       }
      
    }
   
}
