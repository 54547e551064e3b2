/*
 * Runs the dconsole command. It loads the common CLI message bundle, requires the OS name to be
 * AIX (unless help was asked) and the DSM core directory to exist, and parses the options. It then
 * either prints usage or manual text, or resolves targets from at most one of the group, name or
 * IP address options and launches a console for each through a router script. The close, read,
 * force and log switches become a flag suffix appended to every launch command, and DISPLAY, PATH
 * and HOME form the launched process's environment. The return code is 0 on full success, a small
 * code for setup or usage failures, and otherwise 200 plus the number of targets that were
 * unresolved, skipped or failed.
 */
package solveza;

import com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.BaseLocalizedStringFetcher;
import com.ibm.usmi.kernel.cli.CLIGetOpts;
import com.ibm.usmi.kernel.cli.CLIInvalidArgumentException;
import com.ibm.usmi.kernel.cli.CLINoValueGivenToOptionException;
import com.ibm.usmi.kernel.cli.CLIOptionNotInUsageException;
import com.ibm.usmi.kernel.cli.CommonUtilities;
import com.ibm.usmi.kernel.cli.ResourceBundleLoader;
import com.ibm.usmi.services.cli.ICLI;
import com.tivoli.twg.cli.CLIEnvironment;

import java.io.File;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import utility.DSConsole_GeneralUtility;
import utility.DSConsole_TargetUtility;

/**
 * Implements the dconsole command, which launches consoles on the targets
 * selected by group, name or IP address.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SolveZaCLI implements ICLI
{
    /**
     * Bundle of shared CLI messages; it is loaded for the caller's locale at the start of each
     * dconsole call and used for option-error messages.
     */
    private static final String COMMON_RESOURCE_BUNDLE = "com.ibm.usmi.kernel.cli.nls.CLICommon";
   
    public static final String 	SOLVEZA_DAEMON 		  		= "/bin/dconsole -sdo";
    /**
     * Each launch command starts with this path, followed by the node stanza and the flag suffix;
     * its presence is checked through getSolveZaRouterScript before anything is launched.
     */
    private static final String SOLVEZA_ROUTER_SCRIPT		  	= "/tmp/dconsole_router";
	public static final String 	DSM_CORE_DIR 		  			= "/opt/ibm/sysmgt/dsm";
	/**
	 * These values are appended to the launch command: -c for close, -r for read, -f for the
	 * "o|force" option, and -l for log.
	 */
	private static final String SOLVEZA_CLOSE_FLAG			= "-c";
	private static final String SOLVEZA_FORCE_FLAG			= "-f";
	private static final String SOLVEZA_READONLY_FLAG			= "-r";
	private static final String SOLVEZA_LOGGING_FLAG			= "-l";
	/**
	 * Cap on successful launches per call; once it is reached, every remaining target is reported
	 * and counted as invalid instead of launched.
	 */
	public  static final int 	MAX_TARGETS 					= 25;
	
    /**
     * Reassigned on each dconsole call; the catch blocks also read it to format their error
     * messages.
     */
    private ResourceBundleLoader common_resources = null;
    
	/**
	 * Return codes traced through the body: 29 when the bundle fails to load, or when the locale
	 * is invalid after help output; 1 for a non-AIX OS, a missing DSM directory, conflicting
	 * target options, no DISPLAY or a bad option; 10 when there is no router script; 21 or 20 when
	 * no target resolves; 122 for an option outside the usage; 200+n when n targets did not
	 * launch.
	 */
	public int dconsole(Locale locale, String[] arg,String[] envp,Writer outStream,Writer errStream,Reader inStream) throws Exception
	{
		int rtnCode = 0;
		
		// Filled in the order DISPLAY, PATH, HOME, and then passed as the whole environment of
		// each launched console command.
		String[] fullEnvp = {null, null, null};
	    
	    // For parsing the command line options.
		PrintWriter 	outWriter = new PrintWriter(outStream);
	    PrintWriter 	errWriter = new PrintWriter(errStream);
	    HashMap 		target_stanzas;
	    CLIGetOpts 		options;
	    String 			flags;
	    int             groups_flag;
	    int             names_flag;
	    int             ipaddress_flag;
		
		String groupFilter = null;
		String nameFilter = null;
		String ipAddressFilter = null;
		
   		// iNumberOfInvalidNodes counts targets skipped inside the launch loop. iInvalidNodeCount
   		// holds the count stored under the "NOT FOUND" key by the target lookup. iMaxNodeCount
   		// counts successful launches, for comparison with MAX_TARGETS.
   		Integer iNumberOfInvalidNodes = 0;
   		Integer iInvalidNodeCount = 0;
   		Integer iMaxNodeCount = 0;
   		
	    boolean printdebug = false;
	    target_stanzas = new HashMap();
	    
	    Locale locale_to_use = null;
	    
        groups_flag 		= 0;
        names_flag 	= 0;
        ipaddress_flag 		= 0;

	    // Only the entries ending in '=' have their values read later with argumentValue; "help"
	    // is a separate long option from the short "h|?" usage switch.
	    String[] opts_spec = {"N|groups=", "n|names=", "i|ipaddress=", "l|log", "c|close",
	                          "o|force", "r|read", "h|?", "help", "v|verbose"};
	      
		this.common_resources = CommonUtilities.getResourceBundleLoader(locale, COMMON_RESOURCE_BUNDLE, errWriter);
		
        // Without the bundle no message can be localized, so the call ends with 29 before any
        // options are parsed.
        if (this.common_resources == null)
        {
            return 29;
        } 
        else 
        {
    	    locale_to_use 				= this.common_resources.getLocale();

    	    try 
    	    {
	       // Check the OS supported by the dconsole command.
	        String osName = System.getProperty("os.name");
		    // This first parse serves only to see whether help was requested, so help still works
		    // on a non-AIX system; matches requires the whole OS name to equal "AIX". Parse errors
		    // thrown here reach the catch blocks below.
		    CLIGetOpts opt_parser = new CLIGetOpts(opts_spec);
		    opt_parser.parseCommandLine(arg);

	        if((!osName.matches("AIX")) && (!opt_parser.argumentGiven("help"))){
	        	outWriter.write(osName+": "+BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_command_not_supported","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_command_not_supported") + "\n");
	            return 1;
	        }
	        
	        flags = "";
	        
	        // Make sure the dsm core files are installed. Give an error if not.
	        File dsmCoreDir = new File(DSM_CORE_DIR);
	    	if (!dsmCoreDir.exists())
	    	{
	        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_dsmcore_not_installed","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_dsmcore_not_installed") + "\n");
	        	return 1;
	    	}
    	    // Just process the arguments by filling out the hash.
	    	    options = new CLIGetOpts(opts_spec);
	    	    options.parseCommandLine(arg);
	    	    // When getWrongOptionsError returns 1, the call ends at once without usage text;
	    	    // otherwise the short usage is printed, and 29 replaces a 0 result when the locale
	    	    // is invalid.
	    	    if (options.argumentGiven("h|?"))
	    	    {
	    	    	rtnCode = CommonUtilities.getWrongOptionsError(options, this.common_resources, errWriter);
	    	    	if (rtnCode == 1) 
	    	    	{
	    	    	    return 1;
	    	    	} 
	    	    	else 
	    	    	{
		    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_header","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_header") + "\n");
		    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_options_short","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_options_short") + "\n");
	
	    	    	    if (rtnCode == 0 && !this.common_resources.isLocaleValid()) 
	    	    	    {
	    	    	    	rtnCode = 29;
	    	    	    }
	
	    	    	    return rtnCode;
	    	    	}
	    	    } 
	    	    else if (options.argumentGiven("help")) 
	    	    {
	    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_manpage_header","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_manpage_header"));
	    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_options","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_options"));
	    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_manpage_trailer","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_manpage_trailer"));
	
	    	        if (rtnCode == 0 && !this.common_resources.isLocaleValid()) 
	    	        {
	    	        	rtnCode = 29;
	    	        }
	
	    	        return rtnCode;
	    	    } 
	    	    else 
	    	    {
	    	    	if (options.argumentGiven("v|verbose"))
	    	    	{
	    	    		printdebug = true;
	    	    	}
	    	    	
		    	    // Each switch adds a leading space, so for example -c with -l gives " -c -l",
		    	    // which appends directly after the node stanza.
		    	    if (options.argumentGiven("c|close"))
		    	    {
		    	    	flags += " "+SOLVEZA_CLOSE_FLAG;
		    	    }
		    	    
		    	    if (options.argumentGiven("r|read"))
		    	    {
		    	    	flags += " "+SOLVEZA_READONLY_FLAG;
		    	    }
		    	    
		    	    if (options.argumentGiven("o|force"))
		    	    {
		    	    	flags += " "+SOLVEZA_FORCE_FLAG;
		    	    }
		    	    
		    	    if (options.argumentGiven("l|log"))
		    	    {
		    	    	flags += " "+SOLVEZA_LOGGING_FLAG;
		    	    }
		    	    
		    	    // These markers record which target options were given, so that each target
		    	    // block below can reject the other two.
		    	    if (options.argumentGiven("N|groups"))
		    	    {
	    	    		groups_flag = 1;
		    	    }
	
		    	    if (options.argumentGiven("n|names"))
		    	    {
		    	        names_flag = 1;
		    	    }
	
		    	    if (options.argumentGiven("i|ipaddress"))
		    	    {
		    	    	ipaddress_flag = 1;
		    	    }
		    	    
		            // SolveZa can't be launched from a non-X session
		            CLIEnvironment twgEnvironment = CLIEnvironment.getInstance();
		            
		            String displayVar = twgEnvironment.getenv("DISPLAY");

		            // A console cannot open without an X display, so a missing or empty DISPLAY
		            // ends the call with 1 before any files or processes are touched.
		            if ((displayVar == null) || (displayVar.length() <= 0))
		            {
		            	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_no_display","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_no_display") + "\n");
		            	return 1;
		            }
		            
			        fullEnvp[0] = "DISPLAY=" + displayVar;

			        String pathVar = twgEnvironment.getenv("PATH");
		            fullEnvp[1] = "PATH=" + pathVar;
		            
		            String homeVar = twgEnvironment.getenv("HOME"); 
		            fullEnvp[2] = "HOME=" + homeVar;          
			        
			        // Flush any pending output
			        outWriter.flush();
			        
			        if (DSConsole_GeneralUtility.getSolveZaRouterScript(SOLVEZA_ROUTER_SCRIPT) == null)
			        {
		            	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_no_router_script","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_no_router_script") + "\n");
			        	return 10;
			        }

		            // The directory is removed first because Files.createDirectory throws if it
		            // already exists; it is then recreated with owner-only rwx permissions. An
		            // IOException from the creation is not caught here and propagates out of
		            // dconsole.
		            DSConsole_GeneralUtility.issueCommand("/bin/rm -rf /tmp/dc_pw/",",",false,null);
		        	Files.createDirectory(Paths.get("/tmp/dc_pw/"), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------")));
		        	 
			        // Process the group names option.
			        if (options.argumentGiven("N|groups"))
			        {
			    	    // Combining -N with -n or -i prints the conflict message and the short
			    	    // usage, then returns 1; because this check comes first, that combination
			    	    // is always reported from this block.
			    	    if ((names_flag == 1)
			    	    		|| (ipaddress_flag == 1))
			    	    {
			    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_target_flags_already_specified", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_target_flags_already_specified") + "\n");
				        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_header","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_header"));
				        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_options_short","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_options_short") + "\n");
				        	return 1;
			    	    }
			    	    
			    	    // Get the string following the -N|groups flag.
			            groupFilter = options.argumentValue("N|groups");
			            
			            //Get the groups in the hash.
			            target_stanzas = DSConsole_TargetUtility.getMapFromGroupNames(groupFilter,",",outWriter,printdebug,locale_to_use,options);
			        }

			        // Process the names option.
			        if (options.argumentGiven("n|names"))
			        {
			    	    // The same conflict rule applies for -n; a call that reaches this block
			    	    // has already passed the groups check.
			    	    if ((groups_flag == 1)
			    	    		|| (ipaddress_flag == 1))
			    	    {
			    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_target_flags_already_specified", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_target_flags_already_specified") + "\n");
				        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_header","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_header"));
				        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_options_short","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_options_short") + "\n");
				        	return 1;
			    	    }
			    	    
			    	    // Get the string following the -n|names flag.
			            nameFilter = options.argumentValue("n|names");
			            
			            //Get the mep names in the hash.
			            target_stanzas = DSConsole_TargetUtility.getMapFromMEPNames(nameFilter,",",outWriter,locale_to_use);
			        }
			        
			        // Process the IP address option.
			        if (options.argumentGiven("i|ipaddress"))
			        {
			    	    // Same conflict rule for -i.
			    	    if ((groups_flag == 1)
			    	    		|| (names_flag == 1))
			    	    {
			    	    	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_target_flags_already_specified", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_target_flags_already_specified") + "\n");
				        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_header","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_header"));
				        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "dconsole_usage_options_short","com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "dconsole_usage_options_short") + "\n");
				        	return 1;
			    	    }
			    	    
			    	    // Get the string following the -i|ipaddress flag.
			            ipAddressFilter = options.argumentValue("i|ipaddress");
			            
			            //Get the host names in the hash.
			            target_stanzas = DSConsole_TargetUtility.getMapFromHostNames(ipAddressFilter,",",outWriter,locale_to_use);
			        
			        } //if
			        
			        //Handle any failures from the target stanzas.
			        if(target_stanzas.size() == 0)
			        {
			        	// An empty map also results when no target option was given at all; in
			        	// that case, as with -n or -i, the code is 20, while 21 is kept for the
			        	// groups option.
			        	outWriter.write(BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_no_valid_targets", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_no_valid_targets") + "\n");
		            	if(groups_flag == 1)
		            	{
		            		return 21; // no valid targets found for the given groups
		            	}
		            	else
		            	{
		            		return 20; // no valid targets found
		            	}
			        }

			        Object key2;
					Object value2;
					
					// The lookup reports unresolved targets as an Integer count under this key;
					// the key is removed so that the loop below does not treat it as a target, and
					// a missing key counts as 0.
					iInvalidNodeCount = (Integer) target_stanzas.get("NOT FOUND");
					if(iInvalidNodeCount == null)
					{
						iInvalidNodeCount = 0;
					}
					else
					{
						target_stanzas.remove("NOT FOUND");
					}

			        key2 = null;
			        value2 = null;

			        // HashMap iteration order is unspecified, so once more targets exist than
			        // MAX_TARGETS allows, which ones are launched does not follow the order given
			        // on the command line.
			        Set entries = target_stanzas.entrySet();
			        String node_stanza = "";
			        Iterator entryIterator = entries.iterator();
			        while (entryIterator.hasNext()) 
			        {
			            Map.Entry entry=(Map.Entry)entryIterator.next();

			            // Get Key
			            key2 = entry.getKey();

			            // Get value
			            value2 = entry.getValue();
			            
			            // A target with no stanza data is counted as invalid without any message.
			            if(value2 == null)
			            {
			            	++iNumberOfInvalidNodes;
			            	continue;
			            }
			            
			            // Fail if trying to launch more than MAX_TARGETS consoles.
			            if(iMaxNodeCount >= MAX_TARGETS)
			            {
			            	// Example: with 30 resolvable targets that all launch, the first 25
			            	// succeed, and the last 5 get this message and are counted, giving a
			            	// return code of 205.
			            	outWriter.write(key2 + ": " +BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_cannot_launch_too_many", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_cannot_launch_too_many") + "\n");
			            	outWriter.flush();
			            	++iNumberOfInvalidNodes;
			            	continue;
			            }
			            
			         // Build the node_stanza to pass to the dconsole_router script.
			            node_stanza = DSConsole_TargetUtility.buildNodeStanza(key2,value2,outWriter,printdebug,locale_to_use);
			      
			            // Launch the console.		            
			            if (node_stanza != null)
			            {
			                // The command has the form router path, space, stanza, flag suffix,
			                // such as "/tmp/dconsole_router <stanza> -c -r", and it runs with the
			                // three-variable environment built above.
			                int res = DSConsole_GeneralUtility.launchDConsole((SOLVEZA_ROUTER_SCRIPT+" "+node_stanza+flags),fullEnvp,printdebug,outWriter);
			                // A result of 0 means the launch succeeded and counts toward
			                // MAX_TARGETS; any other value is reported and counted as invalid.
			                if(res == 0)
			                {
			                	outWriter.write(key2 + ": " + BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_launching_console", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_launching_console") + "\n");
			                	outWriter.flush();
					            ++iMaxNodeCount;
			                }
			                else
			                {
			                	outWriter.write(key2 + ": " +BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_error_launching_console", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_error_launching_console") + "\n");
			                	outWriter.flush();
						        ++iNumberOfInvalidNodes;
						        continue;
			                }
			            }
			            else
			            {
			                // The node/group type is not supported.
					        outWriter.write(key2 + ": " +BaseLocalizedStringFetcher.getString(RemoteAccessDConsoleMRI.class.getClassLoader(), "solveza_target_not_supported_type", "com.ibm.director.power.console.remoteaccess_dconsole.RemoteAccessDConsoleMRI", locale_to_use, null, "solveza_target_not_supported_type")+ "\n");
	
					        outWriter.flush();
					        ++iNumberOfInvalidNodes;
					        continue;
			            } //if
			        }
			        
			        // Example: 2 targets under "NOT FOUND" plus 1 failed launch give 203. The sum
			        // has no upper bound, so a larger number of failures gives a larger code.
			        if(iInvalidNodeCount > 0 || iNumberOfInvalidNodes > 0)
			        {
			        	return (200 + iInvalidNodeCount + iNumberOfInvalidNodes);
			        }
			        else
			        {
			        	return 0;
			        }
	    	    }
    	    } 
    	    catch (CLIInvalidArgumentException errIA) 
    	    {
    	    	// Both parses can throw these exceptions; an unknown option is reported with the
    	    	// offending argument and returns 1.
    	    	errWriter.write(this.common_resources.getTString("usage.err.InvalidCmdOpt",
    	                new String[] { errIA.getInvalidArg().toString() }));
    	    	return 1;
    	    } 
    	    catch (CLINoValueGivenToOptionException errNV) 
    	    {
    	    	errWriter.write(this.common_resources.getTString("usage.err.NoValueGivenToOption",
    	                new String[] { errNV.getInvalidArg().toString() }));
    	    	return 1;
    	    } 
    	    catch (CLIOptionNotInUsageException errInUS) 
    	    {
    	    	// An option outside the usage gets a generic failure message and the distinct code
    	    	// 122.
    	    	errWriter.write(this.common_resources.getTString("exec.err.GenFailure"));
    	    	return 122;
    	    }
        } //else
	
	} //dconsole
	
} // SolveZaCLI
