package com.ibm.usmi.kernel.cli;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Stand-in for the server's command-line parser. A spec entry "x|long" is -x or --long
 * (a one-letter name is short, a longer one long); a trailing "=" means it takes a value.
 */
public class CLIGetOpts
{
    private String[] spec;

    // Entry without its "=" -> the value given, "" for an option without value.
    HashMap given = new HashMap();

    public CLIGetOpts(String[] spec)
    {
        this.spec = spec;
    }

    public void parseCommandLine(String[] args) throws CLIInvalidArgumentException, CLINoValueGivenToOptionException
    {
        for (int i = 0; i < args.length; i++)
        {
            String entry = findEntry(args[i]);
            if (entry == null)
            {
                throw new CLIInvalidArgumentException(args[i]);
            }
            String value = "";
            if (entry.endsWith("="))
            {
                if (i + 1 >= args.length || args[i + 1].startsWith("-"))
                {
                    throw new CLINoValueGivenToOptionException(args[i]);
                }
                value = args[++i];
            }
            given.put(entry.replace("=", ""), value);
        }
    }

    // The spec entry one of whose names is this word, or null.
    private String findEntry(String word)
    {
        for (int i = 0; i < spec.length; i++)
        {
            String[] names = spec[i].replace("=", "").split("\\|");
            for (int j = 0; j < names.length; j++)
            {
                if (word.equals((names[j].length() == 1 ? "-" : "--") + names[j]))
                {
                    return spec[i];
                }
            }
        }
        return null;
    }

    public boolean argumentGiven(String entry) throws CLIOptionNotInUsageException
    {
        checkInUsage(entry);
        return given.containsKey(entry);
    }

    public String argumentValue(String entry) throws CLIOptionNotInUsageException
    {
        checkInUsage(entry);
        return (String) given.get(entry);
    }

    private void checkInUsage(String entry) throws CLIOptionNotInUsageException
    {
        if (!Arrays.asList(spec).contains(entry) && !Arrays.asList(spec).contains(entry + "="))
        {
            throw new CLIOptionNotInUsageException(entry);
        }
    }
}
