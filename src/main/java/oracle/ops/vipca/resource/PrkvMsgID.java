package oracle.ops.vipca.resource;

/**
 * Marks the users of the "Prkv" messages (the PrkvMsg bundles). The message keys are the numbers
 * used with MessageBundle.getMessage, so no constant is declared here.
 */
public interface PrkvMsgID
{
}
