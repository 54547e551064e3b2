package com.ibm.usmi.kernel.cli;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Stand-in for the server's helpers shared by its commands. */
public class CommonUtilities
{
    // The bundle for the locale, or null, with a message on errWriter, when it can't be loaded.
    public static ResourceBundleLoader getResourceBundleLoader(Locale locale, String bundleName, Writer errWriter) throws IOException
    {
        try
        {
            return new ResourceBundleLoader(locale, ResourceBundle.getBundle(bundleName, locale));
        }
        catch (MissingResourceException e)
        {
            errWriter.write("Cannot load the messages " + bundleName + " for " + locale + "\n");
            return null;
        }
    }

    // 1, with a message, when -h comes with other options; else 0.
    public static int getWrongOptionsError(CLIGetOpts options, ResourceBundleLoader resources, Writer errWriter) throws IOException
    {
        if (options.given.size() > 1)
        {
            errWriter.write(resources.getTString("usage.err.HelpWithOtherOptions"));
            return 1;
        }
        return 0;
    }
}
