package server;

import com.ibm.usmi.services.cli.ICLI;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import solveza.SolveZaActivator;

/**
 * Stand-in for the systems-management server that loads the plug-in: it starts the OSGi
 * framework, activates the plug-in, takes the ICLI service and runs the command named by
 * the first argument with the others: main dconsole -n lpar1
 */
public class Main
{
    public static void main(String[] args) throws Exception
    {
        Writer out = new OutputStreamWriter(System.out);
        Writer err = new OutputStreamWriter(System.err);
        int rc = run(args, out, err);
        System.exit(rc);
    }

    public static int run(String[] args, Writer out, Writer err) throws Exception
    {
        Map config = new HashMap();
        config.put(Constants.FRAMEWORK_STORAGE, System.getProperty("java.io.tmpdir") + "/dconsole-osgi");
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        FrameworkFactory factory = (FrameworkFactory) ServiceLoader.load(FrameworkFactory.class).iterator().next();
        Framework framework = factory.newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        SolveZaActivator plugin = new SolveZaActivator();
        plugin.start(context);

        Object command = context.getService(context.getServiceReference(ICLI.class.getName()));
        Method method = command.getClass().getMethod(args[0], Locale.class, String[].class, String[].class, Writer.class, Writer.class, Reader.class);
        String[] envp = new String[System.getenv().size()];
        Iterator vars = System.getenv().entrySet().iterator();
        for (int i = 0; vars.hasNext(); i++)
        {
            envp[i] = vars.next().toString();
        }
        int rc;
        try
        {
            rc = ((Integer) method.invoke(command, Locale.getDefault(), Arrays.copyOfRange(args, 1, args.length), envp, out, err, new InputStreamReader(System.in))).intValue();
        }
        catch (InvocationTargetException e)
        {
            err.write(e.getCause() + "\n");
            rc = 1;
        }
        out.flush();
        err.flush();
        plugin.stop(context);
        framework.stop();
        framework.waitForStop(0);
        return rc;
    }
}
