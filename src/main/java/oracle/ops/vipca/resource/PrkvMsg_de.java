/*
 * Supplies the German message table for the Prkv bundle. `ResourceBundle.getBundle` picks this
 * class for German locales because of its _de suffix and keeps PrkvMsg as its parent, so a key
 * missing here would fall back to the English text. The table defines the same keys as PrkvMsg, so
 * no such fallback happens now. Each translation keeps the placeholders of its English original,
 * e.g. 1069 still uses {0}, {1} and {2} for host address, owning node and target node, even where
 * the German sentence is built differently. Constructor and `getContents` work exactly as in
 * PrkvMsg.
 */
package oracle.ops.vipca.resource;

import java.util.ListResourceBundle;

/**
 * Extends `ListResourceBundle` directly rather than PrkvMsg; the parent link to the English table
 * comes from `getBundle`, not from inheritance, so no English row is inherited as a field or
 * method.
 */
public class PrkvMsg_de extends ListResourceBundle implements oracle.ops.vipca.resource.PrkvMsgID
{
   /**
    * Public no-argument constructor, required because `ResourceBundle.getBundle` instantiates this
    * class reflectively.
    */
   public PrkvMsg_de()
   {
   }

   /**
    * Implements the only abstract method of `ListResourceBundle`; the bundle machinery calls it,
    * not application code, so the table below is read only through that path.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy, so every instance of this bundle sees
      // the same rows.
      return contents;
   }

   /**
    * Literals contain non-ASCII letters such as ü, ö and ä, so the source must be compiled with
    * the encoding it is saved in, or these messages come out garbled. 1032 still carries {0} for
    * the address, {1} for the resolved name and {2} for what is pressed, and its trailing comment
    * again asks that the braces stay untranslated. 1016 to 1019 and 1039 each take the offending
    * address or mask as {0}. `getSummary` in VipCAWizard requests 1022, 1023, 1048 and 1009 to
    * 1012 to label its HTML summary; these rows carry no markup because that method adds the bold
    * and table tags itself.
    */
   static final Object[][] contents = {
      { "1000", "VIP-Konfigurationsassistent" }, // NOTRANS
      { "1001", "Willkommen" }, // NOTRANS
      { "1002", "Der VIP-Konfigurationsassistent erstellt und " +
                "konfiguriert VIP-, GSD- und ONS-Ressourcenanwendungen " +
                "für jeden Cluster-Knoten." }, // NOTRANS

      { "1003", "Netzwerkschnittstellen" }, // NOTRANS
      { "1004", "Auf dieser Seite werden die unterstützten " +
                "Netzwerkschnittstellen angezeigt, die gefunden wurden. " +
                "Wählen Sie die Netzwerkschnittstellen aus der Liste." }, // NOTRANS

      { "1005", "Virtuelle IPs für Cluster-Knoten" }, // NOTRANS
      { "1006", "IP-Adressen sind zur Definition von virtuellen " +
                "IP-Ressourcenanwendungen für jeden Cluster-Knoten erforderlich." }, // NOTRANS

      { "1007", "Alle auswählen" }, // NOTRANS
      { "1008", "Keine auswählen" }, // NOTRANS
      { "1009", "Knotenname" }, // NOTRANS
      { "1010", "IP-Aliasname" }, // NOTRANS
      { "1011", "IP-Adresse" }, // NOTRANS
      { "1012", "Subnet-Mask" }, // NOTRANS

      { "1036", "Automatisch füllen" }, // NOTRANS
      { "1037", "Löschen" }, // NOTRANS
      { "1038", "Alle löschen" }, // NOTRANS

      { "1013", "Eine Netzwerkschnittstelle ist erforderlich" }, // NOTRANS
      { "1014", "Geben Sie eine gültige IP-Adresse für den Knoten \"{0}\" ein." }, // NOTRANS
      { "1015", "Geben Sie eine gültige Subnet-Mask für die IP-Adresse \"{0}\" ein." }, // NOTRANS
      { "1016", "IP-Adresse \"{0}\" ist ungültig. Geben Sie eine gültige IP-Adresse ein." }, // NOTRANS
      { "1017", "IP-Adresse \"{0}\" ist nicht vorhanden. Geben Sie eine gültige IP-Adresse ein." }, // NOTRANS
      { "1018", "IP-Adresse \"{0}\" hat ein ungültiges Format. Geben Sie eine gültige IP-Adresse ein." }, // NOTRANS
      { "1019", "Eingegebene Netzwerkmaske \"{0}\" hat ein ungültiges Format. Geben Sie eine gültige Netzwerkmaske ein." }, // NOTRANS
      { "1039", "IP-Adresse \"{0}\" wurde schon benutzt. Geben Sie eine nicht benutzte IP-Adresse ein." }, // NOTRANS

      { "1029", "Das Cluster erfordert mindestens {0} IP-Adressen " +
                "für die VIP-Anwendungsressourcen. Geben Sie einen " +
                "IP-Adressbereich bestehend aus einer Start-IP-Adresse, " +
                "einer End-IP-Adresse und einer entsprechenden Subnet-Mask ein." }, // NOTRANS 
      
      { "1020", "Zusammenfassung" }, // NOTRANS
      { "1021", "Der VIP-Konfigurationsassistent erstellt jetzt " +
                "Anwendungsressourcen für jeden ausgewählten Knoten." }, // NOTRANS
      { "1022", "Knoten:" }, // NOTRANS
      { "1023", "Netzwerkschnittstellen:" }, // NOTRANS
      { "1024", "IP-Adressbereiche:" }, // NOTRANS
      { "1025", "Virtuelle IP-Bereiche speichern, die {0} IP-Adressen enthalten" }, // NOTRANS

      { "1027", "VIP-Anwendungsressource wird auf ({0}) Knoten erstellt"}, // NOTRANS
      { "1026", "GSD-Anwendungsressource wird auf ({0}) Knoten erstellt"}, // NOTRANS
      { "1028", "Enterprise Manager Agent-Anwendungsressource wird auf ({0}) Knoten erstellt"}, // NOTRANS
      { "1041", "ONS-Anwendungsressource wird auf ({0}) Knoten erstellt"}, // NOTRANS
      { "1030", "Interner Fehler bei VIP-Konfigurationsassistent: {0}" }, // NOTRANS
      { "1031", "Konfiguration abgeschlossen. Klicken Sie auf \"OK\", um die Ergebnisse anzuzeigen." }, // NOTRANS

      { "1032", "Die IP-Adresse {0} wird mit dem Namen {1} aufgelöst. IP-Adressen, " +
                  "die zur Benutzung durch die VIP-Anwendungsressource angegeben sind, dürfen nicht benutzt " +
                  "werden und müssen verfügbar sein. Klicken Sie auf {2}, um fortzufahren." }, // These brackets must not translate. NOTRANS

      { "1034", "VIP-Anwendungsressource wird auf ({0}) Knoten gestartet" }, // NOTRANS
      { "1033", "GSD-Anwendungsressource wird auf ({0}) Knoten gestartet" }, // NOTRANS
      { "1035", "Enterprise Manager Agent-Anwendungsressource wird auf ({0}) Knoten gestartet" }, // NOTRANS
      { "1042", "ONS-Anwendungsressource wird auf ({0}) Knoten gestartet" }, // NOTRANS
      { "1048", "Zuordnung von Knoten und virtuellen IP-Adressen:" }, // NOTRANS
      { "1040", "Möchten Sie diese Anwendung wirklich beenden?" }, // NOTRANS
      { "1043", "Konfigurationsergebnisse" }, // NOTRANS
      { "1044", // NOTRANS
           "Der VIP-Konfigurationsassistent hat Ressourcenanwendungen " +
           "für jeden Cluster-Knoten erfolgreich erstellt." },
      { "1045", // NOTRANS
           "Der VIP-Konfigurationsassistent konnte keine " +
           "Ressourcenanwendungen für die Cluster-Knoten erstellen. " +
           "Prüfen Sie die Fehler auf weitere Einzelheiten." },

      { "1046", "Beenden" }, // NOTRANS
      { "1047", "Hilfe" }, // NOTRANS
      { "1049", "Konfigurationsstatus: " }, // NOTRANS
      { "1050", "Anwendungsressourcen-Status" }, // NOTRANS
      { "1051", "Anwendungsressourcen-Typ" }, // NOTRANS
      { "1052", "Erstellen-Status" }, // NOTRANS
      { "1053", "Ausführen-Status" }, // NOTRANS
      { "1054", "Erstellt" }, // NOTRANS
      { "1055", "Nicht erstellt" }, // NOTRANS
      { "1056", "Nicht erfolgreich" }, // NOTRANS
      { "1057", "Gestartet" }, // NOTRANS
      { "1058", "Nicht gestartet" }, // NOTRANS
      { "1059", "Konfigurationsfehler: " }, // NOTRANS
                  
      { "1060", "Ungültiger Knotenname \"{0}\" in ein Eingabeargument eingegeben." }, // NOTRANS
      { "1073", "Knotennamen \"{0}\" sind in einem Eingabeargument doppelt vorhanden." }, // NOTRANS
      { "1072", "Ungültige Syntax für Option \"nodevips\" verwendet. Prüfen Sie Verwendung (vipca -help) auf die richtige Syntax." }, // NOTRANS
      { "1061", "Ungültige IP-Adresse \"{0}\" in ein Eingabeargument eingegeben." }, // NOTRANS
      { "1062", "Ungültige Netzwerkmaske \"{0}\" in ein ungültiges Argument eingegeben." }, // NOTRANS
      { "1063", "Ungültige Schnittstelle \"{0}\" in ein Eingabeargument eingegeben." }, // NOTRANS
      { "1064", "Nicht ausreichende Berechtigungen" }, // NOTRANS
      { "1065", "Handle zu CRS konnte nicht abgerufen werden." }, // NOTRANS
      { "1066", "Prüfen Sie die Log-Datei \"{0}\", und beheben Sie das Problem, bevor Sie den Versuch wiederholen." }, // NOTRANS

      { "1067", "Prüfen Sie die Log-Datei \"{0}\" auf weitere Einzelheiten" }, // NOTRANS
      { "1068", "Host-IP-Adresse \"{0}\" kann nicht als virtuelles IP für den Knoten \"{1}\" benutzt werden. Geben Sie eine andere IP-Adresse ein." }, // NOTRANS
      { "1069", "Host-IP-Adresse \"{0}\" von Cluster-Knoten \"{1}\" kann nicht als virtuelles IP für den Knoten \"{2}\" benutzt werden. Geben Sie eine andere IP-Adresse ein." }, // NOTRANS

      { "1070", "Unterschiedliche Interface-Namen als Eingabe für jeden Knoten eingegeben. Geben Sie " +
                  "dieselbe Gruppe von Interfaces für jeden Knoten in dem Cluster an." }, // NOTRANS

      { "1071", "Hinweis: vipFile muss eine Eingabe pro Zeile, pro Knoten in folgendem Format enthalten: {0}" }, // NOTRANS
      { "1074", "Die angegebenen Interfaces, \"{0}\", sind nicht öffentlich. " + 
                "Öffentliche Interfaces müssen zur Konfiguration von virtuellen IPs benutzt werden."}
   };
}
