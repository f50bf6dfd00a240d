/*
 * Supplies the default English message table for the Prkv bundle as a `ListResourceBundle`.
 * `getContents` hands back the static contents array of key/value rows, which the `ResourceBundle`
 * machinery turns into a key lookup, so row order has no effect and lookups go by key alone. Keys
 * are numeric strings, the same ones VipCAWizard and WelcomePage request, such as 1000 for the
 * title bar, 1040 for the exit prompt and 1009 to 1012 for the summary table headings. Messages
 * holding {0}, {1} or {2} are templates whose arguments the caller fills in. PrkvMsg_de carries
 * the same keys in German.
 */
package oracle.ops.vipca.resource;

import java.util.ListResourceBundle;

/**
 * The class name is the bundle's base name, and locale variants such as PrkvMsg_de are found by
 * appending a locale suffix to it, so renaming either class breaks the lookup.
 */
public class PrkvMsg extends ListResourceBundle implements oracle.ops.vipca.resource.PrkvMsgID
{
   /**
    * `ResourceBundle.getBundle` creates the bundle reflectively, so this class needs a public
    * no-argument constructor; removing it or narrowing its access makes the lookup fail.
    */
   public PrkvMsg()
   {
   }

   @Override
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy; `ListResourceBundle` reads it
      // when it builds its lookup, and a null key or value in any row makes that build throw
      // `NullPointerException`.
      return contents;
   }

   /**
    * Each row is {key, message}, and keys must stay unique because the lookup keeps one message
    * per key. Rows are grouped by page and use rather than sorted, e.g. 1036 to 1038 follow 1012,
    * and 1013 to 1019 come after them. Placeholders are positional: 1014 puts the node name in
    * {0}, and 1069 takes host address, owning node and target node as {0}, {1} and {2}. The
    * trailing comment on 1032 asks that its braces stay untranslated. 1029 receives the minimum
    * address count in {0}, while 1026 to 1028, 1033 to 1035, 1041 and 1042 receive a node count.
    */
   static final Object[][] contents = {
      { "1000", "VIP Configuration Assistant" }, // NOTRANS
      { "1001", "Welcome" }, // NOTRANS
      { "1002", "The VIP Configuration Assistant creates and "  + 
                "configures VIP, GSD, and ONS resource applications " +
                "for each cluster node." }, // NOTRANS

      { "1003", "Network Interfaces" }, // NOTRANS
      { "1004", "This page displays the supported network interfaces " +
                "found. Select the network interfaces from the list." }, // NOTRANS

      { "1005", "Virtual IPs for cluster nodes" }, // NOTRANS
      { "1006", "IP addresses are required for defining virtual IP "  +  
                "resource application for each cluster node." }, // NOTRANS

      { "1007", "Select All" }, // NOTRANS
      { "1008", "Select None" }, // NOTRANS
      { "1009", "Node name" }, // NOTRANS
      { "1010", "IP Alias Name" }, // NOTRANS
      { "1011", "IP address" }, // NOTRANS
      { "1012", "Subnet Mask" }, // NOTRANS

      { "1036", "Auto fill" }, // NOTRANS
      { "1037", "Clear" }, // NOTRANS
      { "1038", "Clear all" }, // NOTRANS

      { "1013", "A network interface is required" }, // NOTRANS
      { "1014", "Enter a valid IP address for the node \"{0}\"." }, // NOTRANS
      { "1015", "Enter a valid subnet mask for the IP address \"{0}\"." }, // NOTRANS
      { "1016", "IP address \"{0}\" is invalid. Enter a valid IP address." }, // NOTRANS
      { "1017", "IP address \"{0}\" does not exist. Enter a valid IP address." }, // NOTRANS
      { "1018", "IP address \"{0}\" has invalid format. Enter a valid IP address." }, // NOTRANS
      { "1019", "Netmask entered \"{0}\" has invalid format. Enter a valid netmask." }, // NOTRANS
      { "1039", "IP address \"{0}\" has already been used. Enter an unused IP address." }, // NOTRANS

      { "1029", "The cluster requires at least {0} IP addresses for " +
                "the VIP application resources. Please enter an IP " +
                "address range consisting of a starting IP address, "+
                "an ending IP address, and a matching subnet mask." }, // NOTRANS 
      
      { "1020", "Summary" }, // NOTRANS
      { "1021", "The VIP Configuration Assistant will now create " +
                "application resources for each selected node." }, // NOTRANS
      { "1022", "Nodes: " }, // NOTRANS
      { "1023", "Network Interfaces: " }, // NOTRANS
      { "1024", "IP Address Ranges:" }, // NOTRANS
      { "1025", "Save Virtual IP ranges, containing {0} IP addresses" }, // NOTRANS

      { "1027", "Creating VIP application resource on ({0}) nodes"}, // NOTRANS
      { "1026", "Creating GSD application resource on ({0}) nodes"}, // NOTRANS
      { "1028", "Creating Enterprise Manager Agent application resource on ({0}) nodes"}, // NOTRANS
      { "1041", "Creating ONS application resource on ({0}) nodes"}, // NOTRANS

      { "1030", "VIP Configuration Assistant Internal Error:{0}" }, // NOTRANS
 
      { "1031", "Configuration complete. Click \"OK\" to see " + 
                "results." }, // NOTRANS
      { "1032", "The IP address {0} resolves to the name {1}. IP " +
                "addresses specified for use by the VIP " +
                "application resource must be unused and available. " +
                "Press {2} to continue." }, // These brackets must not translate. NOTRANS

      { "1034", "Starting VIP application resource on ({0}) nodes" }, // NOTRANS
      { "1033", "Starting GSD application resource on ({0}) nodes" }, // NOTRANS
      { "1035", "Starting Enterprise Manager Agent application resource on ({0}) nodes" }, // NOTRANS
      { "1042", "Starting ONS application resource on ({0}) nodes" }, // NOTRANS
      { "1048", "Mapping of nodes and virtual IP addresses: " }, // NOTRANS
      { "1040", "Do you really want to exit this application?" }, // NOTRANS
      { "1043", "Configuration Results" }, // NOTRANS
      { "1044", // NOTRANS
           "The VIP Configuration Assistant has successfully created " +
           "resource aplications for each cluster node." },
      { "1045", // NOTRANS
           "The VIP Configuration Assistant has failed to create " +
           "resource applications for the cluster nodes. Check the " +
           "errors for more details." },

      { "1046", "Exit" }, // NOTRANS
      { "1047", "Help" }, // NOTRANS
      { "1049", "Configuration status: " }, // NOTRANS
      { "1050", "Application resource status" }, // NOTRANS
      { "1051", "Application resource type" }, // NOTRANS
      { "1052", "Create status" }, // NOTRANS
      { "1053", "Run status" }, // NOTRANS
      { "1054", "Created" }, // NOTRANS
      { "1055", "Not created" }, // NOTRANS
      { "1056", "Failed" }, // NOTRANS
      { "1057", "Started" }, // NOTRANS
      { "1058", "Not started" }, // NOTRANS
      { "1059", "Configuration Errors: " }, // NOTRANS
                  
      { "1060", "Invalid node name \"{0}\" entered in an input argument." }, // NOTRANS
      { "1073", "Node names \"{0}\" are duplicated in an input argument." }, // NOTRANS
      { "1072", "Invalid syntax used for option \"nodevips\". Check usage (vipca -help) for proper syntax." }, // NOTRANS
      { "1061", "Invalid IP address \"{0}\" entered in an input argument." }, // NOTRANS
      { "1062", "Invalid netmask \"{0}\" entered in an invalid argument." }, // NOTRANS
      { "1063", "Invalid interface \"{0}\" entered in an input argument." }, // NOTRANS
      { "1064", "Insufficient privileges." }, // NOTRANS
      { "1065", "Failed to obtain handle to CRS." }, // NOTRANS
      { "1066", "Check the log file \"{0}\" and fix the problem before retrying." }, // NOTRANS

      { "1067", "Check the log file \"{0}\" for more details" }, // NOTRANS
      { "1068", "Host IP address \"{0}\" cannot be used as virtual IP for the node \"{1}\". Enter a different IP address." }, // NOTRANS
      { "1069", "Host IP address \"{0}\" of cluster node \"{1}\" cannot be used as virtual IP for the node \"{2}\". Enter a different IP address." }, // NOTRANS

      { "1070", "Different interface names entered as an input for each node. Specify same set of " +
                "intefaces for each node in the cluster." }, // NOTRANS

      { "1071", "Note: vipFile should contain inputs specified one per line per node in the following format: {0}" }, // NOTRANS
      { "1074", "The given interface(s), \"{0}\" is not public. " + 
                "Public interfaces should be used to configure virtual IPs."}
    };
}
