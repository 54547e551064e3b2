/*
 * Turns a delimited list of target names, addresses or groups into a map of inventory endpoints
 * keyed by endpoint name, and then turns each endpoint into a console stanza. The three public
 * getMapFrom methods differ only in which field getMap matches. Each item is compared with every
 * endpoint, and any item that matches none is printed and counted under the extra key "NOT FOUND".
 * buildNodeStanza takes one map entry at a time, so a caller walks the map and must leave out that
 * count entry.
 */
package utility;

import com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI;
import com.ibm.usmi.console.utils.BaseLocalizedStringFetcher;
import com.ibm.usmi.kernel.cli.CLIGetOpts;

import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import server.Inventory;

/**
 * Looks the targets of the dconsole command up in the server's inventory and builds
 * the node stanzas that the router script hands on to the console daemon.
 */
public class DSConsole_TargetUtility
{
    /**
     * Select which inventory field getMap compares an item with; only getMap reads them.
     */
    private static final int BY_NAME    = 0;
    private static final int BY_ADDRESS = 1;
    private static final int BY_GROUP   = 2;

    public static HashMap getMapFromMEPNames(String names, String delimiter, Writer out, Locale locale) throws Exception
    {
        return getMap(names, delimiter, out, false, locale, BY_NAME);
    }

    public static HashMap getMapFromHostNames(String addresses, String delimiter, Writer out, Locale locale) throws Exception
    {
        return getMap(addresses, delimiter, out, false, locale, BY_ADDRESS);
    }

    public static HashMap getMapFromGroupNames(String groups, String delimiter, Writer out, boolean printdebug, Locale locale, CLIGetOpts options) throws Exception
    {
        return getMap(groups, delimiter, out, printdebug, locale, BY_GROUP);
    }

    // Target name -> its inventory record; the items found nowhere are counted under "NOT FOUND".
    // Of a group, only the members with a console are taken.
    private static HashMap getMap(String items, String delimiter, Writer out, boolean printdebug, Locale locale, int by) throws Exception
    {
        HashMap targets = new HashMap();
        // The inventory is read once per call and scanned in full for each item. Three items
        // against forty endpoints make 120 comparisons, and when matching by address each of these
        // may resolve the endpoint's address anew.
        List endpoints = Inventory.getEndpoints();
        int notFound = 0;
        // StringTokenizer splits at any single character of delimiter and drops empty tokens, so
        // "lpar1,,lpar3" gives two items; trim then strips the spaces around each one.
        StringTokenizer tokens = new StringTokenizer(items, delimiter);
        while (tokens.hasMoreTokens())
        {
            String item = tokens.nextToken().trim();
            // The item is resolved once. When it can't be resolved, only a case-insensitive text
            // match with the endpoint's address can find it.
            String address = (by == BY_ADDRESS) ? resolve(item) : null;
            boolean found = false;
            Iterator it = endpoints.iterator();
            while (it.hasNext())
            {
                Inventory.Endpoint endpoint = (Inventory.Endpoint) it.next();
                // The scan doesn't stop at the first match, so one item can bring in several
                // endpoints: every member of a group, or every endpoint whose address resolves to
                // the same IP. Names must match exactly, including case.
                if ((by == BY_NAME && endpoint.name.equals(item))
                        || (by == BY_ADDRESS && (endpoint.address.equalsIgnoreCase(item) || (address != null && address.equals(resolve(endpoint.address)))))
                        || (by == BY_GROUP && endpoint.groups.contains(item)))
                {
                    // Set before the console check, so a group whose members all lack a console
                    // counts as found rather than as not found, and the map can end up empty.
                    found = true;
                    if (by == BY_GROUP && getConsoleMethod(endpoint.type) == null)
                    {
                        if (printdebug)
                        {
                            out.write(item + ": " + endpoint.name + " (" + endpoint.type + ") skipped\n");
                        }
                        continue;
                    }
                    // Keyed by endpoint name, so an endpoint reached through two items, such as
                    // two of its groups, is stored once. Targets given by name or address are kept
                    // even without a console; buildNodeStanza returns null for them.
                    targets.put(endpoint.name, endpoint);
                }
            }
            if (!found)
            {
                out.write(item + ": " + BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_target_not_found", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale, null, "solveza_target_not_found") + "\n");
                ++notFound;
            }
        }
        if (notFound > 0)
        {
            // The count sits among the name keys, and its value is an Integer rather than an
            // Endpoint. For "nosuch,server1,lpar1" the map holds server1, lpar1 and NOT FOUND
            // mapped to 1.
            targets.put("NOT FOUND", Integer.valueOf(notFound));
        }
        return targets;
    }

    private static String resolve(String host)
    {
        try
        {
            // An IP literal comes back as given, without a lookup. A host name is resolved, and
            // only its first address is compared.
            return InetAddress.getByName(host).getHostAddress();
        }
        catch (UnknownHostException e)
        {
            return null;
        }
    }

    // How the console of a target of this type is reached; null for a type without a console.
    private static String getConsoleMethod(String type)
    {
        // Only the exact types LPAR and IVM_LPAR have a console, and the comparison is
        // case-sensitive.
        if (type.equals("LPAR"))
        {
            return "hmc";
        }
        if (type.equals("IVM_LPAR"))
        {
            return "ivm";
        }
        return null;
    }

    // The one-word stanza name:method:access-point:partition-id; null for a type without a console.
    public static String buildNodeStanza(Object key, Object value, Writer out, boolean printdebug, Locale locale) throws Exception
    {
        // Precondition: value must be an Endpoint. The Integer under NOT FOUND must be skipped
        // before this call, or the cast throws ClassCastException.
        Inventory.Endpoint endpoint = (Inventory.Endpoint) value;
        String method = getConsoleMethod(endpoint.type);
        if (method == null)
        {
            return null;
        }
        // For key lpar2 of type LPAR with access point hmc1 and partition id 2, this gives
        // lpar2:hmc:hmc1:2, the form the verbose test finds after -sdo.
        String stanza = key + ":" + method + ":" + endpoint.accessPoint + ":" + endpoint.partitionId;
        if (printdebug)
        {
            out.write("node_stanza: " + stanza + "\n");
        }
        return stanza;
    }
}
