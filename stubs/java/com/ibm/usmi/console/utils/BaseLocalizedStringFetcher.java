package com.ibm.usmi.console.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Stand-in for the server's lookup of a localized message. */
public class BaseLocalizedStringFetcher
{
    // The message, formatted when args are given; the default when the key or the bundle is missing.
    public static String getString(ClassLoader loader, String key, String bundleName, Locale locale, Object[] args, String defaultString)
    {
        try
        {
            String text = ResourceBundle.getBundle(bundleName, locale, loader).getString(key);
            return args == null ? text : MessageFormat.format(text, args);
        }
        catch (MissingResourceException e)
        {
            return defaultString;
        }
    }
}
