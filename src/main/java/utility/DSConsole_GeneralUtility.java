package utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import solveza.SolveZaCLI;

/**
 * Runs the router script and the other commands of the dconsole command.
 */
public class DSConsole_GeneralUtility
{
    // Writes the router script, which hands its arguments on to the console daemon; null when it can't.
    public static String getSolveZaRouterScript(String path)
    {
        try
        {
            // A new file of this user's alone, never one that another user left at the path.
            Files.deleteIfExists(Paths.get(path));
            Files.write(Files.createFile(Paths.get(path), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------"))),
                        ("#!/bin/sh\nexec " + SolveZaCLI.DSM_CORE_DIR + SolveZaCLI.SOLVEZA_DAEMON + " \"$@\"\n").getBytes());
        }
        catch (IOException e)
        {
            return null;
        }
        return path;
    }

    // Runs the command and returns its output lines joined by the delimiter.
    public static String issueCommand(String cmd, String delimiter, boolean printdebug, Writer writer) throws Exception
    {
        Process process = Runtime.getRuntime().exec(cmd);
        String output = readOutput(process, delimiter);
        process.waitFor();
        return output;
    }

    // Runs the command with the environment envp and returns its exit code; with printdebug, writes the command and its output.
    public static int launchDConsole(String cmd, String[] envp, boolean printdebug, Writer writer) throws Exception
    {
        Process process = Runtime.getRuntime().exec(cmd, envp);
        String output = readOutput(process, "\n");
        int rc = process.waitFor();
        if (printdebug)
        {
            writer.write(cmd + "\n" + output + "\n");
        }
        return rc;
    }

    private static String readOutput(Process process, String delimiter) throws IOException
    {
        String output = "";
        BufferedReader[] readers = {new BufferedReader(new InputStreamReader(process.getInputStream())),
                                    new BufferedReader(new InputStreamReader(process.getErrorStream()))};
        for (int i = 0; i < readers.length; i++)
        {
            String line;
            while ((line = readers[i].readLine()) != null)
            {
                output += (output.length() > 0 ? delimiter : "") + line;
            }
        }
        return output;
    }
}
