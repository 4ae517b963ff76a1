/*
 * Holds static lookup tables for attribute reading: 211 int arrays of attribute ids, nine small
 * int fields, and seven fields taken from R.styleable, all exposed as public static fields with no
 * methods. Java runs static initialization in textual order, so the seven R.styleable fields are
 * set first. The static block then assigns the nine ints, and after them every array in turn, each
 * as a new array object. An index is meaningful only against one array, because the same id sits
 * at different positions in different arrays.
 */
package unnamed;

/**
 * Styleable attribute id arrays and attribute indices.
 */
public final class ResourceIds2 {
	/**
	 * Nine plain int fields with no initializer; they read 0 until the static block assigns them,
	 * and nothing in this class increments them afterwards, so despite the name they hold fixed
	 * small numbers once the class is initialized.
	 */
	public static int sharedCounterP;
	public static int sharedCounterQ;
	public static int sharedCounterR;
	public static int sharedCounterS;
	/**
	 * sharedCounterZ2 is set to 2, outside the 0, 1, 2, 3 run that P through S form; it shares
	 * only a suffix with the array styleableIdsZ2, and the two fields are unrelated in the code.
	 */
	public static int sharedCounterZ2;
	/**
	 * H2 through K2 receive 0 to 3 in the same order as P through S, yet they are separate fields,
	 * so changing one group in the static block leaves the other group as it was.
	 */
	public static int sharedCounterH2;
	public static int sharedCounterI2;
	public static int sharedCounterJ2;
	public static int sharedCounterK2;
	/**
	 * Each array field is null until the static block runs and then gets its own new array; two
	 * fields with equal contents, such as styleableIdsL and styleableIdsY2, are still distinct
	 * objects, so == between them is false and an in-place edit to one does not reach the other.
	 */
	public static int[] styleableIdsA;
	public static int[] styleableIdsB;
	public static int[] styleableIdsC;
	public static int[] styleableIdsD;
	public static int[] styleableIdsE;
	public static int[] styleableIdsF;
	public static int[] styleableIdsG;
	public static int[] styleableIdsH;
	public static int[] styleableIdsI;
	public static int[] styleableIdsJ;
	public static int[] styleableIdsK;
	public static int[] styleableIdsL;
	public static int[] styleableIdsM;
	public static int[] styleableIdsN;
	public static int[] styleableIdsO;
	public static int[] styleableIdsP;
	public static int[] styleableIdsQ;
	public static int[] styleableIdsR;
	public static int[] styleableIdsS;
	public static int[] styleableIdsT;
	public static int[] styleableIdsU;
	public static int[] styleableIdsV;
	public static int[] styleableIdsW;
	public static int[] styleableIdsX;
	public static int[] styleableIdsY;
	public static int[] styleableIdsZ;
	/**
	 * The largest arrays are in this run: styleableIdsUpperX is assigned 124 ids and
	 * styleableIdsUpperY 115, second only to styleableIdsW with 127.
	 */
	public static int[] styleableIdsUpperA;
	public static int[] styleableIdsUpperB;
	public static int[] styleableIdsUpperC;
	public static int[] styleableIdsUpperD;
	public static int[] styleableIdsUpperE;
	public static int[] styleableIdsUpperF;
	public static int[] styleableIdsUpperG;
	public static int[] styleableIdsUpperH;
	public static int[] styleableIdsUpperI;
	public static int[] styleableIdsUpperJ;
	public static int[] styleableIdsUpperK;
	public static int[] styleableIdsUpperL;
	public static int[] styleableIdsUpperM;
	public static int[] styleableIdsUpperN;
	public static int[] styleableIdsUpperO;
	public static int[] styleableIdsUpperP;
	public static int[] styleableIdsUpperQ;
	public static int[] styleableIdsUpperR;
	public static int[] styleableIdsUpperS;
	public static int[] styleableIdsUpperT;
	public static int[] styleableIdsUpperU;
	public static int[] styleableIdsUpperV;
	public static int[] styleableIdsUpperW;
	public static int[] styleableIdsUpperX;
	public static int[] styleableIdsUpperY;
	public static int[] styleableIdsUpperZ;
	/**
	 * styleableIdsB0 and styleableIdsC0 get 108 and 122 ids and repeat long stretches of
	 * styleableIdsUpperX, but with a few ids dropped or inserted, so a shared id usually has a
	 * shifted index.
	 */
	public static int[] styleableIdsA0;
	public static int[] styleableIdsB0;
	public static int[] styleableIdsC0;
	public static int[] styleableIdsD0;
	public static int[] styleableIdsE0;
	public static int[] styleableIdsF0;
	public static int[] styleableIdsG0;
	public static int[] styleableIdsH0;
	public static int[] styleableIdsI0;
	public static int[] styleableIdsJ0;
	public static int[] styleableIdsK0;
	public static int[] styleableIdsL0;
	public static int[] styleableIdsM0;
	public static int[] styleableIdsN0;
	public static int[] styleableIdsO0;
	public static int[] styleableIdsP0;
	public static int[] styleableIdsQ0;
	public static int[] styleableIdsR0;
	public static int[] styleableIdsS0;
	public static int[] styleableIdsT0;
	public static int[] styleableIdsU0;
	public static int[] styleableIdsV0;
	public static int[] styleableIdsW0;
	public static int[] styleableIdsX0;
	public static int[] styleableIdsY0;
	public static int[] styleableIdsZ0;
	public static int[] styleableIdsUpperA0;
	public static int[] styleableIdsUpperB0;
	public static int[] styleableIdsUpperC0;
	public static int[] styleableIdsUpperD0;
	public static int[] styleableIdsUpperE0;
	public static int[] styleableIdsUpperF0;
	public static int[] styleableIdsUpperG0;
	public static int[] styleableIdsUpperH0;
	public static int[] styleableIdsUpperI0;
	public static int[] styleableIdsUpperJ0;
	public static int[] styleableIdsUpperK0;
	public static int[] styleableIdsUpperL0;
	public static int[] styleableIdsUpperM0;
	public static int[] styleableIdsUpperN0;
	public static int[] styleableIdsUpperO0;
	public static int[] styleableIdsUpperP0;
	public static int[] styleableIdsUpperQ0;
	public static int[] styleableIdsUpperR0;
	public static int[] styleableIdsUpperS0;
	public static int[] styleableIdsUpperT0;
	public static int[] styleableIdsUpperU0;
	public static int[] styleableIdsUpperV0;
	public static int[] styleableIdsUpperW0;
	public static int[] styleableIdsUpperX0;
	public static int[] styleableIdsUpperY0;
	public static int[] styleableIdsUpperZ0;
	public static int[] styleableIdsA1;
	public static int[] styleableIdsB1;
	public static int[] styleableIdsC1;
	public static int[] styleableIdsD1;
	public static int[] styleableIdsE1;
	public static int[] styleableIdsF1;
	public static int[] styleableIdsG1;
	public static int[] styleableIdsH1;
	public static int[] styleableIdsI1;
	public static int[] styleableIdsJ1;
	public static int[] styleableIdsK1;
	public static int[] styleableIdsL1;
	public static int[] styleableIdsM1;
	public static int[] styleableIdsN1;
	public static int[] styleableIdsO1;
	public static int[] styleableIdsP1;
	public static int[] styleableIdsQ1;
	public static int[] styleableIdsR1;
	public static int[] styleableIdsS1;
	public static int[] styleableIdsT1;
	public static int[] styleableIdsU1;
	public static int[] styleableIdsV1;
	public static int[] styleableIdsW1;
	public static int[] styleableIdsX1;
	public static int[] styleableIdsY1;
	public static int[] styleableIdsZ1;
	public static int[] styleableIdsUpperA1;
	public static int[] styleableIdsUpperB1;
	public static int[] styleableIdsUpperC1;
	public static int[] styleableIdsUpperD1;
	public static int[] styleableIdsUpperE1;
	public static int[] styleableIdsUpperF1;
	public static int[] styleableIdsUpperG1;
	public static int[] styleableIdsUpperH1;
	public static int[] styleableIdsUpperI1;
	public static int[] styleableIdsUpperJ1;
	public static int[] styleableIdsUpperK1;
	public static int[] styleableIdsUpperL1;
	public static int[] styleableIdsUpperM1;
	public static int[] styleableIdsUpperN1;
	public static int[] styleableIdsUpperO1;
	public static int[] styleableIdsUpperT1;
	public static int[] styleableIdsUpperU1;
	public static int[] styleableIdsUpperV1;
	public static int[] styleableIdsUpperW1;
	public static int[] styleableIdsUpperX1;
	public static int[] styleableIdsUpperY1;
	public static int[] styleableIdsUpperZ1;
	public static int[] styleableIdsA2;
	public static int[] styleableIdsB2;
	public static int[] styleableIdsC2;
	public static int[] styleableIdsD2;
	public static int[] styleableIdsE2;
	public static int[] styleableIdsF2;
	public static int[] styleableIdsG2;
	public static int[] styleableIdsL2;
	public static int[] styleableIdsM2;
	public static int[] styleableIdsN2;
	public static int[] styleableIdsO2;
	public static int[] styleableIdsP2;
	public static int[] styleableIdsQ2;
	public static int[] styleableIdsR2;
	public static int[] styleableIdsS2;
	public static int[] styleableIdsT2;
	public static int[] styleableIdsU2;
	public static int[] styleableIdsV2;
	public static int[] styleableIdsW2;
	public static int[] styleableIdsX2;
	public static int[] styleableIdsY2;
	public static int[] styleableIdsZ2;
	public static int[] styleableIdsUpperA2;
	public static int[] styleableIdsUpperB2;
	public static int[] styleableIdsUpperC2;
	public static int[] styleableIdsUpperD2;
	public static int[] styleableIdsUpperE2;
	public static int[] styleableIdsUpperF2;
	public static int[] styleableIdsUpperG2;
	public static int[] styleableIdsUpperH2;
	public static int[] styleableIdsUpperI2;
	public static int[] styleableIdsUpperJ2;
	public static int[] styleableIdsUpperK2;
	public static int[] styleableIdsUpperL2;
	public static int[] styleableIdsUpperM2;
	public static int[] styleableIdsUpperN2;
	public static int[] styleableIdsUpperO2;
	public static int[] styleableIdsUpperP2;
	public static int[] styleableIdsUpperQ2;
	public static int[] styleableIdsUpperR2;
	public static int[] styleableIdsUpperS2;
	public static int[] styleableIdsUpperT2;
	public static int[] styleableIdsUpperU2;
	public static int[] styleableIdsUpperV2;
	public static int[] styleableIdsUpperW2;
	public static int[] styleableIdsUpperX2;
	public static int[] styleableIdsUpperY2;
	/**
	 * Together, styleableIdsI3, styleableIdsJ3 and styleableIdsK3 cover the 14 consecutive ids
	 * from 2130968923 to 2130968936 with no overlap, 6, 6 and 2 entries each.
	 */
	public static int[] styleableIdsA3;
	public static int[] styleableIdsB3;
	public static int[] styleableIdsC3;
	public static int[] styleableIdsD3;
	public static int[] styleableIdsE3;
	public static int[] styleableIdsF3;
	public static int[] styleableIdsG3;
	public static int[] styleableIdsH3;
	public static int[] styleableIdsI3;
	public static int[] styleableIdsJ3;
	public static int[] styleableIdsK3;
	public static int[] styleableIdsL3;

	/**
	 * The styleables that VehiclePlateView and SelectedVehicleView read, with the positions of their
	 * attributes, as aapt makes them.
	 */
	public static int[] VehiclePlateView = R.styleable.VehiclePlateView;
	/**
	 * A primitive copy: the int is read from R.styleable once, while this class initializes, so a
	 * later change to the source field would not show here.
	 */
	public static int VehiclePlateView_vrn = R.styleable.VehiclePlateView_vrn;
	/**
	 * Plain reference assignment: SelectedVehicleView refers to the same array object as its
	 * source rather than a copy, so an element written through either name is seen through both.
	 */
	public static int[] SelectedVehicleView = R.styleable.SelectedVehicleView;
	public static int SelectedVehicleView_makeModel = R.styleable.SelectedVehicleView_makeModel;
	/**
	 * VehiclePlateView_vrn and SelectedVehicleView_vrn are separate fields read from separate
	 * sources, so their values need not match; pair each with the array that carries its own
	 * prefix.
	 */
	public static int SelectedVehicleView_vrn = R.styleable.SelectedVehicleView_vrn;
	public static int SelectedVehicleView_showChevron = R.styleable.SelectedVehicleView_showChevron;
	public static int SelectedVehicleView_showLoading = R.styleable.SelectedVehicleView_showLoading;
	static {
		// Values assigned here, rather than constant initializers on final declarations, keep
		// these ints from being compile-time constants: other classes read them at run time
		// instead of inlining them, and they cannot serve as switch case labels.
		ResourceIds2.sharedCounterP = 0;
		ResourceIds2.sharedCounterQ = 1;
		ResourceIds2.sharedCounterR = 2;
		ResourceIds2.sharedCounterS = 3;
		ResourceIds2.sharedCounterZ2 = 2;
		// The second run, 0 to 3, goes to H2 through K2 in order, the same values P through S took
		// above.
		ResourceIds2.sharedCounterH2 = 0;
		ResourceIds2.sharedCounterI2 = 1;
		ResourceIds2.sharedCounterJ2 = 2;
		ResourceIds2.sharedCounterK2 = 3;
		// 29 ids in ascending order, so valid indices are 0 to 28; index 13, for example, holds
		// 2130969189. Position carries meaning: inserting an id here shifts every later index by
		// one, and any stored index into this array would then point at a different id.
		ResourceIds2.styleableIdsA = new int[] {
			2130968665,
			2130968673,
			2130968674,
			2130968949,
			2130968950,
			2130968951,
			2130968952,
			2130968953,
			2130968954,
			2130968998,
			2130969022,
			2130969023,
			2130969058,
			2130969189,
			2130969197,
			2130969203,
			2130969204,
			2130969208,
			2130969228,
			2130969252,
			2130969396,
			2130969563,
			2130969651,
			2130969659,
			2130969660,
			2130969823,
			2130969827,
			2130969965,
			2130969980
		};
		// A single-element array accepts only index 0. The same id 16842931 also opens
		// styleableIdsE0, styleableIdsUpperJ1 and styleableIdsUpperP0, at index 0 in each.
		ResourceIds2.styleableIdsB = new int[] { 16842931 };
		ResourceIds2.styleableIdsC = new int[] { 16843071 };
		// A zero-length array: every index, 0 included, throws ArrayIndexOutOfBoundsException, so
		// a reader has to check length first. styleableIdsR, styleableIdsUpperH0,
		// styleableIdsUpperI0 and styleableIdsUpperJ0 are built the same way, each as its own
		// object.
		ResourceIds2.styleableIdsD = new int[0];
		// Shares ids with styleableIdsA at other positions: 2130968665 and 2130968673 are indices
		// 0 and 1 in both, but 2130969189 is index 3 here and index 13 in styleableIdsA.
		ResourceIds2.styleableIdsE = new int[] {
			2130968665,
			2130968673,
			2130968847,
			2130969189,
			2130969827,
			2130969980
		};
		ResourceIds2.styleableIdsF = new int[] {
			2130969088,
			2130969234
		};
		ResourceIds2.styleableIdsG = new int[] {
			2130968618,
			2130968620
		};
		// The ids are ascending, so the smaller 16842755 comes first at index 0 and the four
		// larger ids follow at indices 1 to 4.
		ResourceIds2.styleableIdsH = new int[] {
			16842755,
			2130968579,
			2130969003,
			2130969004,
			2130969867
		};
		ResourceIds2.styleableIdsI = new int[] {
			2130968638,
			2130969865
		};
		ResourceIds2.styleableIdsJ = new int[] {
			2130968621,
			2130968622,
			2130968623
		};
		// Eight ids, indices 0 to 7, ascending like the other arrays in this block.
		ResourceIds2.styleableIdsK = new int[] {
			16842994,
			2130968743,
			2130968746,
			2130969384,
			2130969385,
			2130969558,
			2130969741,
			2130969749
		};
		// The same six ids in the same order as styleableIdsY2 near the end of the block, but a
		// separate array, so an index into one gives the same id in the other only while both stay
		// unchanged.
		ResourceIds2.styleableIdsL = new int[] {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533
		};
		ResourceIds2.styleableIdsM = new int[] {
			16842960,
			16843161
		};
		// 16843161 is index 0 here, index 1 in styleableIdsM and the only entry of styleableIdsZ2:
		// the same id needs a different index for each array.
		ResourceIds2.styleableIdsN = new int[] {
			16843161,
			16843849,
			16843850,
			16843851
		};
		ResourceIds2.styleableIdsO = new int[] {
			16842964,
			16843919,
			16844096,
			2130969058,
			2130969089,
			2130969372,
			2130969373,
			2130969374,
			2130969795
		};
		ResourceIds2.styleableIdsP = new int[] {
			2130969786,
			2130969787,
			2130969791,
			2130969792
		};
		ResourceIds2.styleableIdsQ = new int[] {
			2130969367,
			2130969368,
			2130969369
		};
		// Another zero-length array; see styleableIdsD for what that means to readers.
		ResourceIds2.styleableIdsR = new int[0];
		ResourceIds2.styleableIdsS = new int[] {
			16843033,
			2130969774,
			2130969962,
			2130969963
		};
		ResourceIds2.styleableIdsT = new int[] {
			16843074,
			2130969956,
			2130969957,
			2130969958
		};
		ResourceIds2.styleableIdsU = new int[] {
			16842804,
			16843117,
			16843118,
			16843119,
			16843120,
			16843666,
			16843667
		};
		ResourceIds2.styleableIdsV = new int[] {
			16842804,
			2130968658,
			2130968659,
			2130968660,
			2130968661,
			2130968662,
			2130969038,
			2130969039,
			2130969040,
			2130969041,
			2130969043,
			2130969044,
			2130969045,
			2130969046,
			2130969062,
			2130969124,
			2130969162,
			2130969171,
			2130969282,
			2130969376,
			2130969872,
			2130969929
		};
		// The longest array in the block, 127 ids with indices 0 to 126. Most ids come in
		// consecutive runs, but the gaps count: 2130968593 is absent, so 2130968580 sits at index
		// 2, 2130968592 at 14 and 2130968594 at 15, one place earlier than an unbroken run would
		// put it.
		ResourceIds2.styleableIdsW = new int[] {
			16842839,
			16842926,
			2130968580,
			2130968581,
			2130968582,
			2130968583,
			2130968584,
			2130968585,
			2130968586,
			2130968587,
			2130968588,
			2130968589,
			2130968590,
			2130968591,
			2130968592,
			2130968594,
			2130968595,
			2130968596,
			2130968597,
			2130968598,
			2130968599,
			2130968600,
			2130968601,
			2130968602,
			2130968603,
			2130968604,
			2130968605,
			2130968606,
			2130968607,
			2130968608,
			2130968609,
			2130968610,
			2130968611,
			2130968612,
			2130968619,
			2130968627,
			2130968628,
			2130968629,
			2130968630,
			2130968656,
			2130968714,
			2130968735,
			2130968736,
			2130968737,
			2130968738,
			2130968739,
			2130968748,
			2130968749,
			2130968792,
			2130968803,
			2130968860,
			2130968861,
			2130968862,
			2130968865,
			2130968866,
			2130968867,
			2130968868,
			2130968894,
			2130968896,
			2130968918,
			2130968964,
			2130969019,
			2130969020,
			2130969021,
			2130969028,
			2130969033,
			2130969051,
			2130969052,
			2130969055,
			2130969056,
			2130969057,
			2130969203,
			2130969221,
			2130969379,
			2130969380,
			2130969381,
			2130969382,
			2130969386,
			2130969387,
			2130969388,
			2130969389,
			2130969390,
			2130969391,
			2130969392,
			2130969393,
			2130969394,
			2130969593,
			2130969594,
			2130969595,
			2130969650,
			2130969652,
			2130969668,
			2130969670,
			2130969671,
			2130969672,
			2130969700,
			2130969703,
			2130969704,
			2130969705,
			2130969759,
			2130969760,
			2130969834,
			2130969895,
			2130969897,
			2130969898,
			2130969899,
			2130969901,
			2130969902,
			2130969903,
			2130969904,
			2130969916,
			2130969917,
			2130969983,
			2130969984,
			2130969987,
			2130969988,
			2130970034,
			2130970068,
			2130970069,
			2130970070,
			2130970071,
			2130970072,
			2130970073,
			2130970074,
			2130970075,
			2130970076,
			2130970077
		};
		ResourceIds2.styleableIdsX = new int[] {
			2130968893,
			2130969580,
			2130969581,
			2130969915
		};
		// 27 ids, indices 0 to 26, in ascending order.
		ResourceIds2.styleableIdsY = new int[] {
			2130968654,
			2130968666,
			2130968677,
			2130968678,
			2130968679,
			2130968680,
			2130968681,
			2130968683,
			2130968684,
			2130968685,
			2130968686,
			2130968687,
			2130968688,
			2130968689,
			2130968690,
			2130968691,
			2130968692,
			2130968693,
			2130969205,
			2130969206,
			2130969281,
			2130969486,
			2130969491,
			2130969570,
			2130969572,
			2130970032,
			2130970033
		};
		ResourceIds2.styleableIdsZ = new int[] {
			16843065,
			2130969194,
			2130969229,
			2130969501,
			2130969727,
			2130969730,
			2130969996,
			2130969999,
			2130970004
		};
		ResourceIds2.styleableIdsUpperA = new int[] { 2130968938 };
		ResourceIds2.styleableIdsUpperB = new int[] { 2130969739 };
		ResourceIds2.styleableIdsUpperC = new int[] {
			2130969236,
			2130969246,
			2130969266,
			2130969965
		};
		// 17 ids; 2130969058 sits at index 2 here but at index 12 in styleableIdsA, one of many
		// arrays that contain it.
		ResourceIds2.styleableIdsUpperD = new int[] {
			2130968624,
			2130968675,
			2130969058,
			2130969107,
			2130969108,
			2130969109,
			2130969110,
			2130969111,
			2130969112,
			2130969113,
			2130969198,
			2130969496,
			2130969562,
			2130969585,
			2130969587,
			2130969588,
			2130969682
		};
		ResourceIds2.styleableIdsUpperE = new int[] {
			16843072,
			2130968939,
			2130969245,
			2130969711,
			2130969719
		};
		// The first five ids here, 16843039 through 2130968700, also open styleableIdsN2 in the
		// same order, so indices 0 to 4 name the same ids in both; from index 5 the two differ.
		ResourceIds2.styleableIdsUpperF = new int[] {
			16843039,
			16843040,
			16843840,
			2130968675,
			2130968700,
			2130968701,
			2130968702,
			2130968703,
			2130968704,
			2130968706,
			2130968707,
			2130968708,
			2130968709,
			2130969180,
			2130969426,
			2130969427,
			2130969428,
			2130969585,
			2130969587,
			2130969588,
			2130969592,
			2130969711,
			2130969719,
			2130969723
		};
		ResourceIds2.styleableIdsUpperG = new int[] {
			2130968614,
			2130968716,
			2130969976
		};
		ResourceIds2.styleableIdsUpperH = new int[] { 2130968633 };
		ResourceIds2.styleableIdsUpperI = new int[] {
			2130969667,
			2130969722
		};
		ResourceIds2.styleableIdsUpperJ = new int[] {
			2130969724,
			2130969725,
			2130969726
		};
		ResourceIds2.styleableIdsUpperK = new int[] {
			16844100,
			2130968769,
			2130968772,
			2130968773
		};
		ResourceIds2.styleableIdsUpperL = new int[] {
			16843071,
			16843072,
			2130968764,
			2130968765,
			2130968766,
			2130968770,
			2130968771,
			2130968774,
			2130968955,
			2130968956,
			2130968958,
			2130968959,
			2130968961
		};
		// Eleven consecutive ids from 2130968776 to 2130968786, so index i holds 2130968776 + i;
		// index 4, for example, holds 2130968780.
		ResourceIds2.styleableIdsUpperM = new int[] {
			2130968776,
			2130968777,
			2130968778,
			2130968779,
			2130968780,
			2130968781,
			2130968782,
			2130968783,
			2130968784,
			2130968785,
			2130968786
		};
		ResourceIds2.styleableIdsUpperN = new int[] {
			16843016,
			2130968789,
			2130968790,
			2130968791
		};
		// 42 ids with indices 0 to 41: seven smaller ids first, then the larger ones from index 7.
		ResourceIds2.styleableIdsUpperO = new int[] {
			16842804,
			16842901,
			16842904,
			16842923,
			16843039,
			16843087,
			16843237,
			2130968795,
			2130968796,
			2130968800,
			2130968801,
			2130968805,
			2130968806,
			2130968807,
			2130968809,
			2130968810,
			2130968811,
			2130968812,
			2130968813,
			2130968814,
			2130968815,
			2130968820,
			2130968821,
			2130968822,
			2130968824,
			2130968840,
			2130968841,
			2130968842,
			2130968843,
			2130968844,
			2130968845,
			2130968846,
			2130969074,
			2130969195,
			2130969209,
			2130969213,
			2130969685,
			2130969711,
			2130969719,
			2130969737,
			2130969918,
			2130969934
		};
		ResourceIds2.styleableIdsUpperP = new int[] {
			2130968794,
			2130968816,
			2130968817,
			2130968818,
			2130969707,
			2130969750,
			2130969751
		};
		ResourceIds2.styleableIdsUpperQ = new int[] {
			2130969230,
			2130969232,
			2130969233
		};
		ResourceIds2.styleableIdsUpperR = new int[] {
			2130968836,
			2130968839
		};
		ResourceIds2.styleableIdsUpperS = new int[] {
			2130968837,
			2130969464,
			2130969708
		};
		// 24 ids, indices 0 to 23, ascending.
		ResourceIds2.styleableIdsUpperT = new int[] {
			2130968851,
			2130968852,
			2130968853,
			2130968962,
			2130969091,
			2130969092,
			2130969093,
			2130969094,
			2130969095,
			2130969096,
			2130969097,
			2130969098,
			2130969106,
			2130969173,
			2130969490,
			2130969694,
			2130969696,
			2130969796,
			2130969965,
			2130969967,
			2130969968,
			2130969975,
			2130969979,
			2130969982
		};
		ResourceIds2.styleableIdsUpperU = new int[] {
			2130969297,
			2130969298
		};
		ResourceIds2.styleableIdsUpperV = new int[] {
			16843173,
			16843551,
			16844359,
			2130968635,
			2130969277
		};
		ResourceIds2.styleableIdsUpperW = new int[] {
			16843015,
			2130968740,
			2130968751,
			2130968752
		};
		// 124 ids with indices 0 to 123. The first 27 entries are the smaller ids, so 2130968640
		// is index 27, 2130968643 is 28 and 2130968695 is 29. After 2130968944 at index 33 comes
		// 2130968945 at 34, which styleableIdsB0 lacks.
		ResourceIds2.styleableIdsUpperX = new int[] {
			16842948,
			16842960,
			16842972,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843701,
			16843702,
			16843770,
			16843840,
			2130968640,
			2130968643,
			2130968695,
			2130968696,
			2130968697,
			2130968788,
			2130968944,
			2130968945,
			2130969037,
			2130969142,
			2130969143,
			2130969144,
			2130969145,
			2130969146,
			2130969147,
			2130969148,
			2130969149,
			2130969150,
			2130969151,
			2130969152,
			2130969153,
			2130969154,
			2130969156,
			2130969157,
			2130969158,
			2130969159,
			2130969160,
			2130969185,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969320,
			2130969321,
			2130969322,
			2130969323,
			2130969324,
			2130969325,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969333,
			2130969334,
			2130969335,
			2130969336,
			2130969337,
			2130969338,
			2130969339,
			2130969340,
			2130969341,
			2130969342,
			2130969343,
			2130969344,
			2130969346,
			2130969347,
			2130969351,
			2130969352,
			2130969353,
			2130969354,
			2130969355,
			2130969356,
			2130969357,
			2130969360,
			2130969371,
			2130969552,
			2130969553,
			2130969601,
			2130969636,
			2130969643,
			2130969662,
			2130969663,
			2130969664,
			2130970007,
			2130970009,
			2130970011,
			2130970039
		};
		// 115 ids with indices 0 to 114. Only 25 smaller ids come first here, so 2130968695 is
		// index 25 rather than the 29 it has in styleableIdsUpperX, and 2130968941 lands at index
		// 34.
		ResourceIds2.styleableIdsUpperY = new int[] {
			16842948,
			16842965,
			16842966,
			16842967,
			16842968,
			16842969,
			16842972,
			16842996,
			16842997,
			16842998,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843699,
			16843700,
			16843701,
			16843702,
			16843840,
			16844091,
			16844092,
			2130968695,
			2130968696,
			2130968697,
			2130968788,
			2130968828,
			2130968829,
			2130968830,
			2130968831,
			2130968832,
			2130968941,
			2130968944,
			2130968945,
			2130969142,
			2130969143,
			2130969144,
			2130969145,
			2130969146,
			2130969147,
			2130969148,
			2130969149,
			2130969150,
			2130969151,
			2130969152,
			2130969153,
			2130969154,
			2130969156,
			2130969157,
			2130969158,
			2130969159,
			2130969160,
			2130969185,
			2130969290,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969320,
			2130969321,
			2130969322,
			2130969323,
			2130969324,
			2130969325,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969333,
			2130969334,
			2130969335,
			2130969336,
			2130969337,
			2130969338,
			2130969339,
			2130969340,
			2130969341,
			2130969342,
			2130969343,
			2130969344,
			2130969346,
			2130969347,
			2130969351,
			2130969352,
			2130969353,
			2130969354,
			2130969355,
			2130969356,
			2130969357,
			2130969360,
			2130969365,
			2130969371
		};
		ResourceIds2.styleableIdsUpperZ = new int[] {
			2130969673,
			2130969674,
			2130969675,
			2130969676
		};
		ResourceIds2.styleableIdsA0 = new int[] {
			2130968947,
			2130969641
		};
		// 108 ids. The first 34 match styleableIdsUpperX position for position, up to 2130968944
		// at index 33; 2130968945 is then absent, so 2130969037 is index 34 here against 35 there,
		// and every later shared id moves similarly.
		ResourceIds2.styleableIdsB0 = new int[] {
			16842948,
			16842960,
			16842972,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843701,
			16843702,
			16843770,
			16843840,
			2130968640,
			2130968643,
			2130968695,
			2130968696,
			2130968697,
			2130968788,
			2130968944,
			2130969037,
			2130969142,
			2130969143,
			2130969144,
			2130969145,
			2130969146,
			2130969147,
			2130969148,
			2130969149,
			2130969150,
			2130969151,
			2130969152,
			2130969153,
			2130969154,
			2130969156,
			2130969157,
			2130969158,
			2130969159,
			2130969160,
			2130969185,
			2130969299,
			2130969300,
			2130969301,
			2130969305,
			2130969309,
			2130969310,
			2130969311,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969320,
			2130969321,
			2130969322,
			2130969323,
			2130969324,
			2130969325,
			2130969328,
			2130969333,
			2130969334,
			2130969337,
			2130969338,
			2130969339,
			2130969340,
			2130969341,
			2130969342,
			2130969343,
			2130969344,
			2130969346,
			2130969347,
			2130969351,
			2130969352,
			2130969353,
			2130969354,
			2130969355,
			2130969356,
			2130969357,
			2130969360,
			2130969371,
			2130969552,
			2130969553,
			2130969554,
			2130969601,
			2130969636,
			2130969643,
			2130969662,
			2130969663,
			2130969664,
			2130970007,
			2130970009,
			2130970011,
			2130970039
		};
		// 122 ids. 16843189 and 16843190 are inserted after 16843072 at indices 13 and 14, so from
		// there the entries sit two places later than in styleableIdsUpperX: 2130968640 is index
		// 29 here and 27 there.
		ResourceIds2.styleableIdsC0 = new int[] {
			16842948,
			16842960,
			16842972,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843039,
			16843040,
			16843071,
			16843072,
			16843189,
			16843190,
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843701,
			16843702,
			16843770,
			16843840,
			2130968640,
			2130968643,
			2130968695,
			2130968696,
			2130968697,
			2130968788,
			2130968940,
			2130968944,
			2130968945,
			2130969017,
			2130969037,
			2130969142,
			2130969143,
			2130969144,
			2130969145,
			2130969146,
			2130969147,
			2130969148,
			2130969149,
			2130969150,
			2130969151,
			2130969152,
			2130969153,
			2130969154,
			2130969156,
			2130969157,
			2130969158,
			2130969159,
			2130969160,
			2130969185,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969318,
			2130969319,
			2130969320,
			2130969321,
			2130969322,
			2130969323,
			2130969324,
			2130969325,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969333,
			2130969334,
			2130969335,
			2130969336,
			2130969337,
			2130969338,
			2130969339,
			2130969341,
			2130969342,
			2130969343,
			2130969344,
			2130969346,
			2130969347,
			2130969351,
			2130969352,
			2130969353,
			2130969354,
			2130969355,
			2130969356,
			2130969357,
			2130969360,
			2130969371,
			2130969552,
			2130969553,
			2130969601,
			2130969636,
			2130969643,
			2130969664,
			2130970009,
			2130970011
		};
		ResourceIds2.styleableIdsD0 = new int[] {
			2130969276,
			2130969794
		};
		// Seven ids, indices 0 to 6, opening with 16842931 as styleableIdsB does.
		ResourceIds2.styleableIdsE0 = new int[] {
			16842931,
			2130969294,
			2130969295,
			2130969296,
			2130969345,
			2130969358,
			2130969359
		};
		ResourceIds2.styleableIdsF0 = new int[] {
			2130968653,
			2130968992,
			2130968993,
			2130968994,
			2130968995,
			2130968996,
			2130968997,
			2130968999,
			2130969000,
			2130969001,
			2130969498
		};
		ResourceIds2.styleableIdsG0 = new int[] {
			2130969002,
			2130969986,
			2130970078
		};
		ResourceIds2.styleableIdsH0 = new int[] { 16842755 };
		ResourceIds2.styleableIdsI0 = new int[] {
			2130968651,
			2130968652,
			2130968694,
			2130968859,
			2130969042,
			2130969179,
			2130969758,
			2130969940
		};
		ResourceIds2.styleableIdsJ0 = new int[] { 2130969058 };
		// styleableIdsK0 and styleableIdsL0 both hold only 2130969511, yet each is its own array.
		// The same id is index 0 in styleableIdsM0 and index 2 in styleableIdsN0.
		ResourceIds2.styleableIdsK0 = new int[] { 2130969511 };
		ResourceIds2.styleableIdsL0 = new int[] { 2130969511 };
		ResourceIds2.styleableIdsM0 = new int[] {
			2130969511,
			2130969661
		};
		ResourceIds2.styleableIdsN0 = new int[] {
			2130969183,
			2130969184,
			2130969511
		};
		ResourceIds2.styleableIdsO0 = new int[] {
			2130968850,
			2130969058,
			2130969099,
			2130969100,
			2130969195,
			2130969737,
			2130969742
		};
		// Two ids; styleableIdsT0 below holds only the first of them, 2130968698, at the same
		// index 0.
		ResourceIds2.styleableIdsP0 = new int[] {
			2130968698,
			2130968699
		};
		// Twelve ids, indices 0 to 11, in ascending order.
		ResourceIds2.styleableIdsQ0 = new int[] {
			2130968631,
			2130968632,
			2130969025,
			2130969026,
			2130969027,
			2130969125,
			2130969126,
			2130969273,
			2130969489,
			2130969731,
			2130969732,
			2130969733
		};
		ResourceIds2.styleableIdsR0 = new int[] {
			2130969293,
			2130969348,
			2130969349,
			2130969350,
			2130969361,
			2130969362,
			2130969363,
			2130969364,
			2130969366,
			2130969370
		};
		// 17 ids; 16842766 at index 0 also opens styleableIdsA1, styleableIdsO1 and
		// styleableIdsQ2.
		ResourceIds2.styleableIdsS0 = new int[] {
			16842766,
			2130968675,
			2130968676,
			2130968713,
			2130969058,
			2130969074,
			2130969114,
			2130969115,
			2130969195,
			2130969207,
			2130969488,
			2130969657,
			2130969685,
			2130969711,
			2130969719,
			2130969737,
			2130970027
		};
		ResourceIds2.styleableIdsT0 = new int[] { 2130968698 };
		ResourceIds2.styleableIdsU0 = new int[] {
			2130969263,
			2130969377
		};
		ResourceIds2.styleableIdsV0 = new int[] {
			2130969163,
			2130969164,
			2130969165,
			2130969166,
			2130969167,
			2130969168,
			2130969169
		};
		ResourceIds2.styleableIdsW0 = new int[] {
			16844082,
			16844083,
			16844095,
			16844143,
			16844144,
			2130969161,
			2130969170,
			2130969171,
			2130969172,
			2130970016
		};
		ResourceIds2.styleableIdsX0 = new int[] {
			16843017,
			16843264,
			2130969175
		};
		// These arrays nest: 16842755 is index 0 in styleableIdsH0, styleableIdsY0, styleableIdsZ0
		// and styleableIdsUpperA0, while 16842961 is index 2 here but index 1 in styleableIdsZ0,
		// because 16842960 precedes it only here.
		ResourceIds2.styleableIdsY0 = new int[] {
			16842755,
			16842960,
			16842961
		};
		ResourceIds2.styleableIdsZ0 = new int[] {
			16842755,
			16842961
		};
		ResourceIds2.styleableIdsUpperA0 = new int[] { 16842755 };
		// Twelve ids, all in the smaller range, indices 0 to 11.
		ResourceIds2.styleableIdsUpperB0 = new int[] {
			16843165,
			16843166,
			16843169,
			16843170,
			16843171,
			16843172,
			16843265,
			16843275,
			16844048,
			16844049,
			16844050,
			16844051
		};
		ResourceIds2.styleableIdsUpperC0 = new int[] {
			16843173,
			16844052
		};
		ResourceIds2.styleableIdsUpperD0 = new int[] {
			2130968637,
			2130968710,
			2130968734,
			2130968963,
			2130968987,
			2130969222,
			2130969223,
			2130969224,
			2130969225,
			2130969583,
			2130969687,
			2130969688,
			2130969690,
			2130970042
		};
		ResourceIds2.styleableIdsUpperE0 = new int[] {
			2130969426,
			2130969427,
			2130969428,
			2130969585,
			2130969587,
			2130969588,
			2130969590,
			2130969592
		};
		// 19 ids, indices 0 to 18, ascending.
		ResourceIds2.styleableIdsUpperF0 = new int[] {
			16843551,
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130968991,
			2130969178,
			2130969552,
			2130969554,
			2130970007,
			2130970009,
			2130970011
		};
		// 21 ids. The first 16 equal those of styleableIdsUpperL0 position for position; the last
		// five here are 2130970044 to 2130970048, whereas styleableIdsUpperL0 ends with 2130970043
		// to 2130970047, so index 16 differs between them.
		ResourceIds2.styleableIdsUpperG0 = new int[] {
			16843551,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130968991,
			2130969178,
			2130969552,
			2130969554,
			2130970009,
			2130970011,
			2130970044,
			2130970045,
			2130970046,
			2130970047,
			2130970048
		};
		// Three more zero-length arrays, each a separate object with no valid index.
		ResourceIds2.styleableIdsUpperH0 = new int[0];
		ResourceIds2.styleableIdsUpperI0 = new int[0];
		ResourceIds2.styleableIdsUpperJ0 = new int[0];
		ResourceIds2.styleableIdsUpperK0 = new int[] {
			2130968991,
			2130969037,
			2130969178,
			2130969274,
			2130969554,
			2130969601,
			2130969607,
			2130969608,
			2130969609,
			2130969610,
			2130969752,
			2130970009
		};
		// Shares indices 0 to 15 with styleableIdsUpperG0; its tail starts one id lower, so
		// 2130970044 is index 17 here but index 16 there.
		ResourceIds2.styleableIdsUpperL0 = new int[] {
			16843551,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130968991,
			2130969178,
			2130969552,
			2130969554,
			2130970009,
			2130970011,
			2130970043,
			2130970044,
			2130970045,
			2130970046,
			2130970047
		};
		ResourceIds2.styleableIdsUpperM0 = new int[] {
			2130969178,
			2130969554,
			2130969555,
			2130969556,
			2130969573,
			2130969575,
			2130969576,
			2130970013,
			2130970014,
			2130970015,
			2130970036,
			2130970037,
			2130970038
		};
		// 76 ids. Only nine smaller ids lead, so 2130968695 is index 9 here, compared with 29 in
		// styleableIdsUpperX and 25 in styleableIdsUpperY.
		ResourceIds2.styleableIdsUpperN0 = new int[] {
			16842948,
			16842996,
			16842997,
			16842999,
			16843000,
			16843001,
			16843002,
			16843701,
			16843702,
			2130968695,
			2130968696,
			2130968697,
			2130968788,
			2130968944,
			2130968945,
			2130969185,
			2130969299,
			2130969300,
			2130969301,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969307,
			2130969308,
			2130969309,
			2130969310,
			2130969311,
			2130969312,
			2130969313,
			2130969314,
			2130969315,
			2130969316,
			2130969317,
			2130969318,
			2130969319,
			2130969320,
			2130969321,
			2130969322,
			2130969323,
			2130969324,
			2130969325,
			2130969326,
			2130969327,
			2130969328,
			2130969329,
			2130969330,
			2130969331,
			2130969332,
			2130969334,
			2130969335,
			2130969336,
			2130969337,
			2130969338,
			2130969339,
			2130969340,
			2130969341,
			2130969342,
			2130969343,
			2130969344,
			2130969346,
			2130969347,
			2130969351,
			2130969352,
			2130969353,
			2130969354,
			2130969355,
			2130969356,
			2130969357,
			2130969360,
			2130969371,
			2130969487,
			2130969493,
			2130969500,
			2130969504
		};
		ResourceIds2.styleableIdsUpperO0 = new int[] {
			16842927,
			16842948,
			16843046,
			16843047,
			16843048,
			2130969023,
			2130969031,
			2130969494,
			2130969734
		};
		ResourceIds2.styleableIdsUpperP0 = new int[] {
			16842931,
			16842996,
			16842997,
			16843137
		};
		ResourceIds2.styleableIdsUpperQ0 = new int[] {
			2130969227,
			2130969231
		};
		ResourceIds2.styleableIdsUpperR0 = new int[] {
			2130968804,
			2130969208,
			2130969729,
			2130969871
		};
		ResourceIds2.styleableIdsUpperS0 = new int[] {
			16843436,
			16843437
		};
		ResourceIds2.styleableIdsUpperT0 = new int[] {
			2130968825,
			2130969219,
			2130969220
		};
		// 21 consecutive ids from 2130969401 to 2130969421, so index i holds 2130969401 + i and
		// the last index, 20, holds 2130969421.
		ResourceIds2.styleableIdsUpperU0 = new int[] {
			2130969401,
			2130969402,
			2130969403,
			2130969404,
			2130969405,
			2130969406,
			2130969407,
			2130969408,
			2130969409,
			2130969410,
			2130969411,
			2130969412,
			2130969413,
			2130969414,
			2130969415,
			2130969416,
			2130969417,
			2130969418,
			2130969419,
			2130969420,
			2130969421
		};
		// 26 ids, indices 0 to 25, ascending.
		ResourceIds2.styleableIdsUpperV0 = new int[] {
			2130968639,
			2130968666,
			2130968757,
			2130968758,
			2130968759,
			2130968760,
			2130968761,
			2130968762,
			2130968763,
			2130969284,
			2130969285,
			2130969286,
			2130969287,
			2130969395,
			2130969423,
			2130969424,
			2130970017,
			2130970018,
			2130970019,
			2130970020,
			2130970021,
			2130970022,
			2130970023,
			2130970024,
			2130970030,
			2130970082
		};
		ResourceIds2.styleableIdsUpperW0 = new int[] {
			2130968668,
			2130968669,
			2130968670,
			2130968671,
			2130968675
		};
		// Six consecutive ids, 2130969436 to 2130969441: index i holds 2130969436 + i.
		ResourceIds2.styleableIdsUpperX0 = new int[] {
			2130969436,
			2130969437,
			2130969438,
			2130969439,
			2130969440,
			2130969441
		};
		ResourceIds2.styleableIdsUpperY0 = new int[] {
			16843296,
			16843916,
			2130969050,
			2130969745,
			2130969746,
			2130969747,
			2130969748
		};
		// 22 ids; the six smaller ids fill indices 0 to 5, and 2130968675 follows at index 6.
		ResourceIds2.styleableIdsUpperZ0 = new int[] {
			16842964,
			16843191,
			16843192,
			16843193,
			16843194,
			16843237,
			2130968675,
			2130968676,
			2130968972,
			2130969058,
			2130969208,
			2130969210,
			2130969211,
			2130969212,
			2130969214,
			2130969215,
			2130969685,
			2130969711,
			2130969719,
			2130969815,
			2130969816,
			2130969981
		};
		ResourceIds2.styleableIdsA1 = new int[] {
			16842766,
			2130968793,
			2130969707,
			2130969751
		};
		ResourceIds2.styleableIdsB1 = new int[] {
			16843277,
			2130968675,
			2130969005,
			2130969006,
			2130969007,
			2130969008,
			2130969568,
			2130969669,
			2130970079,
			2130970080,
			2130970081
		};
		ResourceIds2.styleableIdsC1 = new int[] {
			16843191,
			16843192,
			16843193,
			16843194,
			2130969243,
			2130969256,
			2130969257,
			2130969264,
			2130969265,
			2130969271
		};
		ResourceIds2.styleableIdsD1 = new int[] {
			16843237,
			2130968767,
			2130968795,
			2130968797,
			2130968798,
			2130968799,
			2130968800,
			2130969685,
			2130969711,
			2130969719,
			2130969788,
			2130969815,
			2130969816
		};
		ResourceIds2.styleableIdsE1 = new int[] {
			16843015,
			2130968740,
			2130968742,
			2130968744,
			2130968745,
			2130968751,
			2130968787,
			2130968802,
			2130969077,
			2130969084,
			2130970029
		};
		ResourceIds2.styleableIdsF1 = new int[] {
			2130969789,
			2130969790
		};
		ResourceIds2.styleableIdsG1 = new int[] {
			2130969024,
			2130969029,
			2130969030,
			2130969032,
			2130969283
		};
		ResourceIds2.styleableIdsH1 = new int[] {
			2130968751,
			2130970029
		};
		ResourceIds2.styleableIdsI1 = new int[] {
			2130969711,
			2130969719
		};
		ResourceIds2.styleableIdsJ1 = new int[] {
			2130969943,
			2130969944,
			2130969945,
			2130969946,
			2130970000,
			2130970001,
			2130970002
		};
		ResourceIds2.styleableIdsK1 = new int[] {
			16843958,
			16844159,
			2130969376
		};
		ResourceIds2.styleableIdsL1 = new int[] {
			16842804,
			16844159,
			2130969376
		};
		ResourceIds2.styleableIdsM1 = new int[] {
			2130968675,
			2130968838,
			2130969275
		};
		ResourceIds2.styleableIdsN1 = new int[] {
			2130969397,
			2130969399,
			2130969562,
			2130969824,
			2130969966
		};
		ResourceIds2.styleableIdsO1 = new int[] {
			16842766,
			16842960,
			16843156,
			16843230,
			16843231,
			16843232
		};
		ResourceIds2.styleableIdsP1 = new int[] {
			16842754,
			16842766,
			16842960,
			16843014,
			16843156,
			16843230,
			16843231,
			16843233,
			16843234,
			16843235,
			16843236,
			16843237,
			16843375,
			2130968593,
			2130968613,
			2130968616,
			2130968636,
			2130968948,
			2130969214,
			2130969215,
			2130969571,
			2130969728,
			2130969990
		};
		ResourceIds2.styleableIdsQ1 = new int[] {
			16842926,
			16843052,
			16843053,
			16843054,
			16843055,
			16843056,
			16843057,
			2130969656,
			2130969817
		};
		// Six consecutive ids, 2130969505 to 2130969510, so index 5 holds the last.
		ResourceIds2.styleableIdsR1 = new int[] {
			2130969505,
			2130969506,
			2130969507,
			2130969508,
			2130969509,
			2130969510
		};
		ResourceIds2.styleableIdsS1 = new int[] {
			2130968640,
			2130968643,
			2130969037,
			2130969551,
			2130969553,
			2130969601,
			2130969662,
			2130969663,
			2130969664,
			2130970009
		};
		// Eight consecutive ids, 2130969541 to 2130969548; index i holds 2130969541 + i.
		ResourceIds2.styleableIdsT1 = new int[] {
			2130969541,
			2130969542,
			2130969543,
			2130969544,
			2130969545,
			2130969546,
			2130969547,
			2130969548
		};
		ResourceIds2.styleableIdsU1 = new int[] {
			2130969574,
			2130969577
		};
		// 25 ids, indices 0 to 24; nine smaller ids come first.
		ResourceIds2.styleableIdsV1 = new int[] {
			16842901,
			16842902,
			16842903,
			16842904,
			16842927,
			16843087,
			16843108,
			16843692,
			16844085,
			2130968711,
			2130968712,
			2130969691,
			2130969910,
			2130969911,
			2130969912,
			2130969913,
			2130969914,
			2130969930,
			2130969931,
			2130969932,
			2130969933,
			2130969935,
			2130969936,
			2130969937,
			2130969938
		};
		ResourceIds2.styleableIdsW1 = new int[] {
			2130968648,
			2130968988,
			2130969290,
			2130969512,
			2130969552,
			2130969738
		};
		ResourceIds2.styleableIdsX1 = new int[] {
			2130969009,
			2130969291
		};
		ResourceIds2.styleableIdsY1 = new int[] {
			2130969868,
			2130969869,
			2130969870
		};
		ResourceIds2.styleableIdsZ1 = new int[] {
			16842960,
			2130969018,
			2130969075,
			2130969087,
			2130969288,
			2130969644,
			2130969645,
			2130969646,
			2130969647,
			2130969648,
			2130969683
		};
		ResourceIds2.styleableIdsUpperA1 = new int[] {
			16842755,
			16843245,
			2130968650,
			2130969569
		};
		ResourceIds2.styleableIdsUpperB1 = new int[] {
			16844014,
			2130968579,
			2130969499,
			2130970026
		};
		ResourceIds2.styleableIdsUpperC1 = new int[] { 2130969777 };
		ResourceIds2.styleableIdsUpperD1 = new int[] { 2130969559 };
		ResourceIds2.styleableIdsUpperE1 = new int[] { 2130969011 };
		ResourceIds2.styleableIdsUpperF1 = new int[] { 2130969182 };
		ResourceIds2.styleableIdsUpperG1 = new int[] {
			16843093,
			16843097,
			16843173,
			2130969425,
			2130969711
		};
		ResourceIds2.styleableIdsUpperH1 = new int[] {
			2130968617,
			2130968675,
			2130969058,
			2130969241,
			2130969242,
			2130969248,
			2130969249,
			2130969253,
			2130969254,
			2130969255,
			2130969268,
			2130969269,
			2130969270,
			2130969271,
			2130969280,
			2130969495
		};
		ResourceIds2.styleableIdsUpperI1 = new int[] {
			2130969188,
			2130969251,
			2130969497,
			2130969585,
			2130969590,
			2130969592,
			2130969711,
			2130969719
		};
		// 36 ids, indices 0 to 35; like styleableIdsB it opens with 16842931 at index 0.
		ResourceIds2.styleableIdsUpperJ1 = new int[] {
			16842931,
			16842964,
			16842973,
			16843039,
			2130968717,
			2130969029,
			2130969030,
			2130969048,
			2130969058,
			2130969188,
			2130969242,
			2130969244,
			2130969247,
			2130969248,
			2130969249,
			2130969250,
			2130969255,
			2130969256,
			2130969257,
			2130969258,
			2130969259,
			2130969260,
			2130969261,
			2130969262,
			2130969267,
			2130969269,
			2130969271,
			2130969272,
			2130969495,
			2130969711,
			2130969719,
			2130969818,
			2130969819,
			2130969820,
			2130969821,
			2130969991
		};
		ResourceIds2.styleableIdsUpperK1 = new int[] {
			16842753,
			16842960,
			2130969689
		};
		ResourceIds2.styleableIdsUpperL1 = new int[] {
			2130968625,
			2130968626
		};
		ResourceIds2.styleableIdsUpperM1 = new int[] {
			2130968835,
			2130969866
		};
		// 19 ids, indices 0 to 18, all in the larger range.
		ResourceIds2.styleableIdsUpperN1 = new int[] {
			2130968655,
			2130969034,
			2130969035,
			2130969036,
			2130969375,
			2130969483,
			2130969492,
			2130969557,
			2130969566,
			2130969579,
			2130969686,
			2130969769,
			2130969770,
			2130969771,
			2130969772,
			2130969773,
			2130969992,
			2130969993,
			2130969994
		};
		ResourceIds2.styleableIdsUpperO1 = new int[] {
			2130968634,
			2130969709,
			2130969735,
			2130969920
		};
		ResourceIds2.styleableIdsUpperT1 = new int[] {
			2130968750,
			2130968972
		};
		ResourceIds2.styleableIdsUpperU1 = new int[] {
			16843126,
			16843465,
			2130969582
		};
		ResourceIds2.styleableIdsUpperV1 = new int[] { 2130969785 };
		ResourceIds2.styleableIdsUpperW1 = new int[] {
			2130969226,
			2130969692
		};
		ResourceIds2.styleableIdsUpperX1 = new int[] {
			16842972,
			16843551,
			2130969333,
			2130969552,
			2130970039
		};
		ResourceIds2.styleableIdsUpperY1 = new int[] { 2130969464 };
		ResourceIds2.styleableIdsUpperZ1 = new int[] {
			2130969502,
			2130970031
		};
		ResourceIds2.styleableIdsA2 = new int[] {
			2130969584,
			2130969591
		};
		ResourceIds2.styleableIdsB2 = new int[] {
			16842948,
			16842987,
			16842993,
			2130969116,
			2130969117,
			2130969118,
			2130969119,
			2130969120,
			2130969292,
			2130969684,
			2130969757,
			2130969775
		};
		ResourceIds2.styleableIdsC2 = new int[] { 2130969235 };
		ResourceIds2.styleableIdsD2 = new int[] { 2130968705 };
		ResourceIds2.styleableIdsE2 = new int[] {
			16842804,
			16843087,
			16843088,
			2130968675,
			2130969010,
			2130969013,
			2130969058,
			2130969174,
			2130969196,
			2130969562,
			2130969815,
			2130969816,
			2130969964
		};
		// 29 ids, indices 0 to 28; seven smaller ids lead, then 2130968641 at index 7.
		ResourceIds2.styleableIdsF2 = new int[] {
			16842804,
			16842970,
			16843039,
			16843087,
			16843088,
			16843296,
			16843364,
			2130968641,
			2130968642,
			2130968657,
			2130968664,
			2130968675,
			2130968840,
			2130968937,
			2130969012,
			2130969181,
			2130969188,
			2130969196,
			2130969216,
			2130969289,
			2130969665,
			2130969666,
			2130969697,
			2130969698,
			2130969699,
			2130969822,
			2130969831,
			2130970028,
			2130970040
		};
		ResourceIds2.styleableIdsG2 = new int[] {
			2130969422,
			2130969706,
			2130969729,
			2130969736
		};
		// Ten ids; styleableIdsUpperQ2 holds six of them in the same relative order, so 2130968973
		// is index 5 here but index 1 there.
		ResourceIds2.styleableIdsL2 = new int[] {
			2130968967,
			2130968968,
			2130968969,
			2130968970,
			2130968971,
			2130968973,
			2130968974,
			2130968975,
			2130968976,
			2130968977
		};
		ResourceIds2.styleableIdsM2 = new int[] {
			2130968955,
			2130968956,
			2130968957,
			2130968958,
			2130968959,
			2130968960,
			2130968961,
			2130969711,
			2130969719,
			2130969815,
			2130969816
		};
		ResourceIds2.styleableIdsN2 = new int[] {
			16843039,
			16843040,
			16843840,
			2130968675,
			2130968700,
			2130968966,
			2130969711,
			2130969719
		};
		ResourceIds2.styleableIdsO2 = new int[] {
			2130968747,
			2130968902,
			2130969693
		};
		// 24 consecutive ids, 2130969612 to 2130969635, so index i holds 2130969612 + i and index
		// 23 holds the last.
		ResourceIds2.styleableIdsP2 = new int[] {
			2130969612,
			2130969613,
			2130969614,
			2130969615,
			2130969616,
			2130969617,
			2130969618,
			2130969619,
			2130969620,
			2130969621,
			2130969622,
			2130969623,
			2130969624,
			2130969625,
			2130969626,
			2130969627,
			2130969628,
			2130969629,
			2130969630,
			2130969631,
			2130969632,
			2130969633,
			2130969634,
			2130969635
		};
		// 25 ids, indices 0 to 24; five smaller ids lead.
		ResourceIds2.styleableIdsQ2 = new int[] {
			16842766,
			16842788,
			16843078,
			16843486,
			16843487,
			2130969186,
			2130969187,
			2130969278,
			2130969279,
			2130969503,
			2130969941,
			2130969942,
			2130969947,
			2130969948,
			2130969949,
			2130969953,
			2130969954,
			2130969955,
			2130969959,
			2130969960,
			2130969961,
			2130969996,
			2130969997,
			2130969998,
			2130970003
		};
		ResourceIds2.styleableIdsR2 = new int[] {
			2130969754,
			2130969755,
			2130969756
		};
		ResourceIds2.styleableIdsS2 = new int[] {
			16843039,
			2130968615,
			2130968645,
			2130968672,
			2130968675,
			2130968676,
			2130969058,
			2130969484,
			2130969711,
			2130969719
		};
		ResourceIds2.styleableIdsT2 = new int[] {
			16842930,
			16843126,
			16843131,
			16843362,
			2130969651
		};
		ResourceIds2.styleableIdsU2 = new int[] {
			2130969658,
			2130969701,
			2130969702
		};
		// Twelve ids, as in styleableIdsW2 below; both start with 2130968644 and end with
		// 2130969865, but 2130969761 is index 4 here and index 3 there.
		ResourceIds2.styleableIdsV2 = new int[] {
			2130968644,
			2130968833,
			2130969122,
			2130969123,
			2130969761,
			2130969762,
			2130969763,
			2130969764,
			2130969765,
			2130969766,
			2130969767,
			2130969865
		};
		ResourceIds2.styleableIdsW2 = new int[] {
			2130968644,
			2130969121,
			2130969637,
			2130969761,
			2130969762,
			2130969763,
			2130969764,
			2130969765,
			2130969766,
			2130969767,
			2130969797,
			2130969865
		};
		ResourceIds2.styleableIdsX2 = new int[] {
			16842960,
			2130968946
		};
		// Identical in content and order to styleableIdsL, and a separate object from it.
		ResourceIds2.styleableIdsY2 = new int[] {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533
		};
		ResourceIds2.styleableIdsZ2 = new int[] { 16843161 };
		ResourceIds2.styleableIdsUpperA2 = new int[] { 2130969014 };
		ResourceIds2.styleableIdsUpperB2 = new int[] {
			2130969799,
			2130969811
		};
		ResourceIds2.styleableIdsUpperC2 = new int[] {
			2130968667,
			2130968768
		};
		ResourceIds2.styleableIdsUpperD2 = new int[] {
			2130968985,
			2130968986
		};
		ResourceIds2.styleableIdsUpperE2 = new int[] { 2130969798 };
		ResourceIds2.styleableIdsUpperF2 = new int[] {
			16843044,
			16843045,
			16843074,
			2130969740,
			2130969768,
			2130969832,
			2130969833,
			2130969835,
			2130969950,
			2130969951,
			2130969952,
			2130969995,
			2130970005,
			2130970006
		};
		ResourceIds2.styleableIdsUpperG2 = new int[] { 2130970029 };
		ResourceIds2.styleableIdsUpperH2 = new int[] {
			16842754,
			16842994,
			16843087
		};
		// 27 ids running from 2130969836 to 2130969864, with 2130969858 and 2130969861 absent.
		// Index i holds 2130969836 + i only up to index 21 (2130969857); index 22 holds 2130969859
		// and index 24 holds 2130969862.
		ResourceIds2.styleableIdsUpperI2 = new int[] {
			2130969836,
			2130969837,
			2130969838,
			2130969839,
			2130969840,
			2130969841,
			2130969842,
			2130969843,
			2130969844,
			2130969845,
			2130969846,
			2130969847,
			2130969848,
			2130969849,
			2130969850,
			2130969851,
			2130969852,
			2130969853,
			2130969854,
			2130969855,
			2130969856,
			2130969857,
			2130969859,
			2130969860,
			2130969862,
			2130969863,
			2130969864
		};
		ResourceIds2.styleableIdsUpperJ2 = new int[] {
			16842901,
			16842902,
			16842903,
			16842904,
			16842906,
			16842907,
			16843105,
			16843106,
			16843107,
			16843108,
			16843692,
			16844165,
			2130969162,
			2130969171,
			2130969872,
			2130969929
		};
		ResourceIds2.styleableIdsUpperK2 = new int[] {
			16842901,
			16842902,
			16842903,
			16843087,
			16843105,
			16843106,
			16843107,
			16843108,
			16843692,
			2130968711,
			2130968712,
			2130969919,
			2130969930,
			2130969931
		};
		ResourceIds2.styleableIdsUpperL2 = new int[] { 2130969924 };
		// 74 ids, indices 0 to 73; seven smaller ids come first, then 2130968723 at index 7.
		ResourceIds2.styleableIdsUpperM2 = new int[] {
			16842766,
			16842906,
			16843039,
			16843071,
			16843088,
			16843095,
			16843098,
			2130968723,
			2130968724,
			2130968725,
			2130968726,
			2130968727,
			2130968728,
			2130968729,
			2130968730,
			2130968731,
			2130968732,
			2130968733,
			2130968978,
			2130968979,
			2130968980,
			2130968981,
			2130968982,
			2130968983,
			2130968989,
			2130968990,
			2130969064,
			2130969065,
			2130969066,
			2130969067,
			2130969068,
			2130969069,
			2130969070,
			2130969071,
			2130969078,
			2130969079,
			2130969080,
			2130969081,
			2130969082,
			2130969083,
			2130969085,
			2130969086,
			2130969090,
			2130969190,
			2130969191,
			2130969192,
			2130969193,
			2130969199,
			2130969200,
			2130969201,
			2130969202,
			2130969596,
			2130969597,
			2130969598,
			2130969599,
			2130969600,
			2130969638,
			2130969639,
			2130969640,
			2130969653,
			2130969654,
			2130969655,
			2130969711,
			2130969719,
			2130969778,
			2130969779,
			2130969780,
			2130969781,
			2130969782,
			2130969783,
			2130969784,
			2130969828,
			2130969829,
			2130969830
		};
		ResourceIds2.styleableIdsUpperN2 = new int[] {
			16842801,
			16842806,
			16843692,
			2130968860,
			2130968868,
			2130968894,
			2130968896,
			2130969162,
			2130969237,
			2130970068
		};
		// 53 ids, indices 0 to 52; 16842801 and 16843692 lead, as in styleableIdsUpperP2.
		ResourceIds2.styleableIdsUpperO2 = new int[] {
			16842801,
			16843692,
			2130968868,
			2130968869,
			2130968870,
			2130968873,
			2130968874,
			2130968875,
			2130968876,
			2130968880,
			2130968881,
			2130968884,
			2130968885,
			2130968886,
			2130968887,
			2130968888,
			2130968891,
			2130968892,
			2130968894,
			2130968895,
			2130968899,
			2130968903,
			2130968904,
			2130968908,
			2130968916,
			2130968917,
			2130968919,
			2130968920,
			2130969060,
			2130969162,
			2130969237,
			2130969239,
			2130969695,
			2130969712,
			2130969713,
			2130969714,
			2130969715,
			2130969716,
			2130969875,
			2130969876,
			2130969877,
			2130969880,
			2130969881,
			2130969882,
			2130969889,
			2130969890,
			2130969891,
			2130969892,
			2130969893,
			2130969894,
			2130969907,
			2130969908,
			2130969909
		};
		ResourceIds2.styleableIdsUpperP2 = new int[] {
			16842801,
			16843692,
			2130968868,
			2130968870,
			2130968873,
			2130968875,
			2130968880,
			2130968884,
			2130968894,
			2130968901,
			2130968903,
			2130968907,
			2130968908,
			2130969162,
			2130969237,
			2130969240,
			2130969717,
			2130969718,
			2130969720,
			2130969873,
			2130969874,
			2130969878,
			2130969879,
			2130969883,
			2130969884,
			2130969885,
			2130969886,
			2130969887,
			2130969888,
			2130969900,
			2130969905,
			2130969906
		};
		// A subset of styleableIdsL2: 2130968967 is index 0 in both, while 2130968973 to
		// 2130968977 occupy indices 1 to 5 here and 5 to 9 there.
		ResourceIds2.styleableIdsUpperQ2 = new int[] {
			2130968967,
			2130968973,
			2130968974,
			2130968975,
			2130968976,
			2130968977
		};
		ResourceIds2.styleableIdsUpperR2 = new int[] {
			16842901,
			16842902,
			16842903,
			16842904,
			16843105,
			16843106,
			16843107,
			16843108,
			16843692,
			16843958,
			16843959,
			16844144,
			16844159,
			16844165,
			2130969162,
			2130969376
		};
		ResourceIds2.styleableIdsUpperS2 = new int[] {
			16842804,
			2130969072,
			2130969073
		};
		// 30 ids. 2130968949 through 2130968954 also appear in styleableIdsA, at indices 5 to 10
		// here but 3 to 8 there.
		ResourceIds2.styleableIdsUpperT2 = new int[] {
			16842927,
			16843072,
			2130968741,
			2130968848,
			2130968849,
			2130968949,
			2130968950,
			2130968951,
			2130968952,
			2130968953,
			2130968954,
			2130969396,
			2130969398,
			2130969485,
			2130969495,
			2130969560,
			2130969561,
			2130969651,
			2130969823,
			2130969825,
			2130969826,
			2130969965,
			2130969969,
			2130969970,
			2130969971,
			2130969972,
			2130969973,
			2130969974,
			2130969977,
			2130969978
		};
		ResourceIds2.styleableIdsUpperU2 = new int[] {
			16842804,
			16842904,
			16842965,
			16842998,
			16843071,
			16843072,
			16843087,
			2130968675
		};
		ResourceIds2.styleableIdsUpperV2 = new int[] {
			16843552,
			16843553,
			16843554,
			16843555,
			16843556,
			16843557,
			16843558,
			16843559,
			16843560,
			16843770,
			16843840,
			2130970007
		};
		ResourceIds2.styleableIdsUpperW2 = new int[] {
			16842960,
			2130968663,
			2130968942,
			2130968943,
			2130969053,
			2130969291,
			2130969549,
			2130969601,
			2130969776,
			2130970008,
			2130970010
		};
		ResourceIds2.styleableIdsUpperX2 = new int[] {
			2130968946,
			2130969678,
			2130969679,
			2130969680,
			2130969681
		};
		ResourceIds2.styleableIdsUpperY2 = new int[] {
			2130968984,
			2130969642,
			2130970041
		};
		ResourceIds2.styleableIdsA3 = new int[] {
			16842752,
			16842970,
			2130969586,
			2130969589,
			2130969939
		};
		ResourceIds2.styleableIdsB3 = new int[] {
			16842964,
			2130968675,
			2130968676
		};
		// One id, 16842948, which is also index 0 in styleableIdsUpperX, styleableIdsUpperY and
		// styleableIdsB0.
		ResourceIds2.styleableIdsC3 = new int[] { 16842948 };
		ResourceIds2.styleableIdsD3 = new int[] {
			16842960,
			16842994,
			16842995
		};
		ResourceIds2.styleableIdsE3 = new int[] {
			16842960,
			2130968577,
			2130968578,
			2130968834,
			2130969053,
			2130969217,
			2130969218,
			2130969549,
			2130969554,
			2130969578,
			2130969601,
			2130969710,
			2130970008,
			2130970025,
			2130970035
		};
		ResourceIds2.styleableIdsF3 = new int[] {
			2130968647,
			2130969076,
			2130969176,
			2130969177
		};
		ResourceIds2.styleableIdsG3 = new int[] {
			2130968753,
			2130968754,
			2130968755,
			2130968756,
			2130969429,
			2130969430,
			2130969431,
			2130969432,
			2130969433,
			2130969434,
			2130969435
		};
		// 19 consecutive ids, 2130970049 to 2130970067, so index i holds 2130970049 + i.
		ResourceIds2.styleableIdsH3 = new int[] {
			2130970049,
			2130970050,
			2130970051,
			2130970052,
			2130970053,
			2130970054,
			2130970055,
			2130970056,
			2130970057,
			2130970058,
			2130970059,
			2130970060,
			2130970061,
			2130970062,
			2130970063,
			2130970064,
			2130970065,
			2130970066,
			2130970067
		};
		// This array and the next two split the ids 2130968923 to 2130968936 between them, each id
		// in exactly one of the three; 2130968923 is index 0 here, 2130968924 is index 0 in
		// styleableIdsJ3, and 2130968927 is index 0 in styleableIdsK3.
		ResourceIds2.styleableIdsI3 = new int[] {
			2130968923,
			2130968925,
			2130968926,
			2130968932,
			2130968933,
			2130968935
		};
		ResourceIds2.styleableIdsJ3 = new int[] {
			2130968924,
			2130968928,
			2130968929,
			2130968930,
			2130968931,
			2130968936
		};
		ResourceIds2.styleableIdsK3 = new int[] {
			2130968927,
			2130968934
		};
		// The last array assigned; its single entry, 2130968941, is also index 34 of
		// styleableIdsUpperY.
		ResourceIds2.styleableIdsL3 = new int[] { 2130968941 };
	}
}
