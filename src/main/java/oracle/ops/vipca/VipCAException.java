package oracle.ops.vipca;

/**
 * A failure of the configuration assistant: bad input, or an aborted step. Its message is the one
 * shown to the user.
 */
public class VipCAException extends Exception
{
  public VipCAException(String msg)
  {
    super(msg);
  }
}
