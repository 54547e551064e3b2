package utility;

import com.ibm.usmi.services.cli.ICLI;

import org.osgi.framework.BundleContext;

import solveza.SolveZaCLI;

/**
 * Registers the plug-in's commands as ICLI services, where the server finds them.
 */
public class DSConsole_RemoteServiceUtility
{
    public DSConsole_RemoteServiceUtility(BundleContext context)
    {
        context.registerService(ICLI.class.getName(), new SolveZaCLI(), null);
    }
}
