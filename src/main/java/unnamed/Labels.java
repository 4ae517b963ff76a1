/*
 * Declares a fixed set of IdentifierNode constants grown from ROOT by repeated calls to branch
 * with decimal string labels. Each constant's name spells the chain of labels used to reach it, so
 * ROOT_1_21 is ROOT.branch("1").branch("21"). As interface fields they are implicitly public
 * static final and are initialized in textual order, which is why every parent is declared above
 * its children. Three groups hang off ROOT: labels 1 to 20 under ROOT_2, the runs 1–8, 21–28 and
 * 41–48 under ROOT_1, and 1 to 16 under ROOT_3.
 */
package unnamed;

public interface Labels {
    /**
     * Starting point of the three top-level branches; every other constant is derived from it.
     */
    public static final IdentifierNode ROOT = new IdentifierNode("");
    /**
     * Declared before its twenty children because an initializer may not use a later interface
     * field by simple name.
     */
    public static final IdentifierNode ROOT_2 = ROOT.branch("2");

    /**
     * Labels run consecutively from 1 to 20.
     */
    public static final IdentifierNode ROOT_2_1 = ROOT_2.branch("1");
    public static final IdentifierNode ROOT_2_2 = ROOT_2.branch("2");
    public static final IdentifierNode ROOT_2_3 = ROOT_2.branch("3");
    public static final IdentifierNode ROOT_2_4 = ROOT_2.branch("4");
    public static final IdentifierNode ROOT_2_5 = ROOT_2.branch("5");
    public static final IdentifierNode ROOT_2_6 = ROOT_2.branch("6");
    public static final IdentifierNode ROOT_2_7 = ROOT_2.branch("7");
    public static final IdentifierNode ROOT_2_8 = ROOT_2.branch("8");
    public static final IdentifierNode ROOT_2_9 = ROOT_2.branch("9");
    public static final IdentifierNode ROOT_2_10 = ROOT_2.branch("10");
    public static final IdentifierNode ROOT_2_11 = ROOT_2.branch("11");
    public static final IdentifierNode ROOT_2_12 = ROOT_2.branch("12");
    public static final IdentifierNode ROOT_2_13 = ROOT_2.branch("13");
    public static final IdentifierNode ROOT_2_14 = ROOT_2.branch("14");
    public static final IdentifierNode ROOT_2_15 = ROOT_2.branch("15");
    public static final IdentifierNode ROOT_2_16 = ROOT_2.branch("16");
    public static final IdentifierNode ROOT_2_17 = ROOT_2.branch("17");
    public static final IdentifierNode ROOT_2_18 = ROOT_2.branch("18");
    public static final IdentifierNode ROOT_2_19 = ROOT_2.branch("19");
    public static final IdentifierNode ROOT_2_20 = ROOT_2.branch("20");


    /**
     * Children of ROOT_1 skip 9–20 and 29–40; only the three runs of eight labels below are
     * created.
     */
    public static final IdentifierNode ROOT_1 = ROOT.branch("1");

    public static final IdentifierNode ROOT_1_1 = ROOT_1.branch("1");
    public static final IdentifierNode ROOT_1_2 = ROOT_1.branch("2");
    public static final IdentifierNode ROOT_1_3 = ROOT_1.branch("3");
    public static final IdentifierNode ROOT_1_4 = ROOT_1.branch("4");
    public static final IdentifierNode ROOT_1_5 = ROOT_1.branch("5");
    public static final IdentifierNode ROOT_1_6 = ROOT_1.branch("6");
    public static final IdentifierNode ROOT_1_7 = ROOT_1.branch("7");
    public static final IdentifierNode ROOT_1_8 = ROOT_1.branch("8");
    /**
     * Second run of eight, labels 21 to 28.
     */
    public static final IdentifierNode ROOT_1_21 = ROOT_1.branch("21");
    public static final IdentifierNode ROOT_1_22 = ROOT_1.branch("22");
    public static final IdentifierNode ROOT_1_23 = ROOT_1.branch("23");
    public static final IdentifierNode ROOT_1_24 = ROOT_1.branch("24");
    public static final IdentifierNode ROOT_1_25 = ROOT_1.branch("25");
    public static final IdentifierNode ROOT_1_26 = ROOT_1.branch("26");
    public static final IdentifierNode ROOT_1_27 = ROOT_1.branch("27");
    public static final IdentifierNode ROOT_1_28 = ROOT_1.branch("28");
    public static final IdentifierNode ROOT_1_41 = ROOT_1.branch("41");
    public static final IdentifierNode ROOT_1_42 = ROOT_1.branch("42");
    public static final IdentifierNode ROOT_1_43 = ROOT_1.branch("43");
    public static final IdentifierNode ROOT_1_44 = ROOT_1.branch("44");
    public static final IdentifierNode ROOT_1_45 = ROOT_1.branch("45");
    public static final IdentifierNode ROOT_1_46 = ROOT_1.branch("46");
    public static final IdentifierNode ROOT_1_47 = ROOT_1.branch("47");
    public static final IdentifierNode ROOT_1_48 = ROOT_1.branch("48");

    /**
     * Third top-level branch; the alias below is the same reference, not a new branch call.
     */
    public static final IdentifierNode ROOT_3 = ROOT.branch("3");
    /**
     * Identical object to ROOT_3, so the calls below invoke branch on the very same node as
     * ROOT_3.
     */
    public static final IdentifierNode ROOT_3_ALIAS = ROOT_3;

    /**
     * Sixteen children, labels 1 to 16, all created through the alias.
     */
    public static final IdentifierNode ROOT_3_1 = ROOT_3_ALIAS.branch("1");
    public static final IdentifierNode ROOT_3_2 = ROOT_3_ALIAS.branch("2");
    public static final IdentifierNode ROOT_3_3 = ROOT_3_ALIAS.branch("3");
    public static final IdentifierNode ROOT_3_4 = ROOT_3_ALIAS.branch("4");
    public static final IdentifierNode ROOT_3_5 = ROOT_3_ALIAS.branch("5");
    public static final IdentifierNode ROOT_3_6 = ROOT_3_ALIAS.branch("6");
    public static final IdentifierNode ROOT_3_7 = ROOT_3_ALIAS.branch("7");
    public static final IdentifierNode ROOT_3_8 = ROOT_3_ALIAS.branch("8");
    public static final IdentifierNode ROOT_3_9 = ROOT_3_ALIAS.branch("9");
    public static final IdentifierNode ROOT_3_10 = ROOT_3_ALIAS.branch("10");
    public static final IdentifierNode ROOT_3_11 = ROOT_3_ALIAS.branch("11");
    public static final IdentifierNode ROOT_3_12 = ROOT_3_ALIAS.branch("12");
    public static final IdentifierNode ROOT_3_13 = ROOT_3_ALIAS.branch("13");
    public static final IdentifierNode ROOT_3_14 = ROOT_3_ALIAS.branch("14");
    public static final IdentifierNode ROOT_3_15 = ROOT_3_ALIAS.branch("15");
    public static final IdentifierNode ROOT_3_16 = ROOT_3_ALIAS.branch("16");
}
