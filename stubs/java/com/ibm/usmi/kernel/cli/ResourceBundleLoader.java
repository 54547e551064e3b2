package com.ibm.usmi.kernel.cli;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/** Stand-in for the server's loaded message bundle of a command. */
public class ResourceBundleLoader
{
    private Locale locale;
    private ResourceBundle bundle;

    ResourceBundleLoader(Locale locale, ResourceBundle bundle)
    {
        this.locale = locale;
        this.bundle = bundle;
    }

    public Locale getLocale()
    {
        return locale;
    }

    // False when the bundle found is not in the requested language; the base bundle is English.
    public boolean isLocaleValid()
    {
        String found = bundle.getLocale().getLanguage();
        return locale.getLanguage().equals(found.length() == 0 ? "en" : found);
    }

    public String getTString(String key)
    {
        return bundle.getString(key);
    }

    public String getTString(String key, String[] args)
    {
        return MessageFormat.format(bundle.getString(key), (Object[]) args);
    }
}
