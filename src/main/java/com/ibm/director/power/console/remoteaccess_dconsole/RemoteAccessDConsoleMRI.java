/*
 * Supplies the English texts of the dconsole command as a ListResourceBundle, each looked up by
 * its string key through the bundle's class name, as DSConsole_TargetUtility does for
 * solveza_target_not_found. The dconsole_ keys hold usage and manual-page pieces. The manual
 * header ends with "OPTIONS\n" and the trailer starts with a blank line, so header, option list
 * and trailer read as one page when joined in that order. The solveza_ keys are one-line messages
 * that can be printed after a target name, as in "nosuch: Target not found.".
 */
package com.ibm.director.power.console.remoteaccess_dconsole;

import java.util.ListResourceBundle;

/**
 * The messages of the dconsole command.
 */
public class RemoteAccessDConsoleMRI extends ListResourceBundle
{
    /**
     * Kept in one constant so the option table serves the dconsole_usage_options key. Every line
     * ends in a newline and every description starts in the same column, so a new line must keep
     * that width to stay aligned.
     */
    private static final String USAGE_OPTIONS =
        "  -N, --groups group[,group...]         open a console on each console-capable member of the groups\n"
      + "  -n, --names name[,name...]            open a console on each named target\n"
      + "  -i, --ipaddress address[,address...]  open a console on each target with that IP address or host name\n"
      + "  -c, --close                           close the consoles instead of opening them\n"
      + "  -r, --read                            open the consoles read-only\n"
      + "  -o, --force                           force the consoles open, taking them over from other users\n"
      + "  -l, --log                             log the console sessions\n"
      + "  -v, --verbose                         print debug output\n"
      + "  -h, -?                                print a short usage\n"
      + "  --help                                print this page\n";

    /**
     * Pairs of key and text. ListResourceBundle rejects a null key or text with a
     * NullPointerException when it first loads the table. The exit codes in the trailer are the
     * ones the tests expect: for "nosuch,server1,lpar1", two targets fail, giving 200+2 = 202.
     */
    private static final Object[][] contents = {
        {"dconsole_command_not_supported", "the dconsole command is supported only on AIX."},
        {"dconsole_dsmcore_not_installed", "The console daemon is not installed under /opt/ibm/sysmgt/dsm."},
        {"dconsole_usage_header", "Usage:"},
        {"dconsole_usage_options_short", "  dconsole {-N groups | -n names | -i addresses} [-c] [-r] [-o] [-l] [-v]\n  dconsole {-h | -? | --help}"},
        {"dconsole_manpage_header", "NAME\n  dconsole - opens remote consoles on managed targets\n\n"
            + "SYNOPSIS\n  dconsole {-N groups | -n names | -i addresses} [-c] [-r] [-o] [-l] [-v]\n  dconsole {-h | -? | --help}\n\n"
            + "DESCRIPTION\n  Opens a console window on each target picked by group, name or IP address,\n"
            + "  at most 25 at a time. Only one of -N, -n and -i can be given. DISPLAY must be set.\n\n"
            + "OPTIONS\n"},
        {"dconsole_usage_options", USAGE_OPTIONS},
        {"dconsole_manpage_trailer", "\nEXIT STATUS\n"
            + "  0      all the consoles were launched\n"
            + "  1      an error in the options or the environment\n"
            + "  10     the console router script could not be written\n"
            + "  20     no valid target was found (21 for groups)\n"
            + "  200+n  n targets were not found, have no console or failed to launch\n"},
        {"solveza_no_display", "The DISPLAY environment variable is not set: consoles need an X session."},
        {"solveza_no_router_script", "The console router script could not be written."},
        {"solveza_target_flags_already_specified", "Only one of the -N, -n and -i options can be given."},
        {"solveza_no_valid_targets", "No valid targets were found."},
        {"solveza_target_not_found", "Target not found."},
        {"solveza_cannot_launch_too_many", "Cannot launch the console: too many consoles are opened at once."},
        {"solveza_launching_console", "Launching console."},
        {"solveza_error_launching_console", "Error launching console."},
        {"solveza_target_not_supported_type", "The target type has no console."},
    };

    /**
     * ListResourceBundle calls this on the first lookup and builds its key table from the returned
     * array.
     */
    protected Object[][] getContents()
    {
        return contents;
    }
}
