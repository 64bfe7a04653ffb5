/*
 * Builds the fixed tables of an LALR parser and passes them to AbstractLALRParser through its
 * constructors. The parser's symbols are listed as node objects: tokens named after C keywords and
 * punctuation come first, then the tree node classes for units, declarations, types, structs,
 * unions, enums and typedefs. A static initialiser builds every table once, when the class is
 * loaded. The table of distinct action rows is filled before the per-state table that refers to
 * those rows. Both constructors then hand the same five static arrays to the superclass, together
 * with a lexer class and a message reporter.
 */
package com.landavex.cincludeparser.generated;

import com.landavex.cincludeparser.generated.node.NT_BasicType;
import com.landavex.cincludeparser.generated.node.NT_BasicTypeItem;
import com.landavex.cincludeparser.generated.node.NT_Constant;
import com.landavex.cincludeparser.generated.node.NT_Decl;
import com.landavex.cincludeparser.generated.node.NT_EnumDecl;
import com.landavex.cincludeparser.generated.node.NT_EnumMember;
import com.landavex.cincludeparser.generated.node.NT_Export;
import com.landavex.cincludeparser.generated.node.NT_Function;
import com.landavex.cincludeparser.generated.node.NT_FunctionDecl;
import com.landavex.cincludeparser.generated.node.NT_Initializer;
import com.landavex.cincludeparser.generated.node.NT_InitializerList;
import com.landavex.cincludeparser.generated.node.NT_IntLit;
import com.landavex.cincludeparser.generated.node.NT_Param;
import com.landavex.cincludeparser.generated.node.NT_Parameter;
import com.landavex.cincludeparser.generated.node.NT_ParameterList;
import com.landavex.cincludeparser.generated.node.NT_StructDecl;
import com.landavex.cincludeparser.generated.node.NT_StructMember;
import com.landavex.cincludeparser.generated.node.NT_Type;
import com.landavex.cincludeparser.generated.node.NT_Typedef;
import com.landavex.cincludeparser.generated.node.NT_UnionDecl;
import com.landavex.cincludeparser.generated.node.NT_Unit;
import com.landavex.cincludeparser.generated.node.NT_VarDecl;
import com.landavex.cincludeparser.generated.node.NT_VarList;
import com.landavex.cincludeparser.generated.node.NT_VarListElem;
import com.landavex.cincludeparser.generated.node.NT_VarListEntry;
import com.landavex.cincludeparser.generated.node.NT_VarListItem;
import com.landavex.cincludeparser.generated.node.T_ASSIGN;
import com.landavex.cincludeparser.generated.node.T_BITS;
import com.landavex.cincludeparser.generated.node.T_BOOLEAN;
import com.landavex.cincludeparser.generated.node.T_BYTE;
import com.landavex.cincludeparser.generated.node.T_CHAR;
import com.landavex.cincludeparser.generated.node.T_CHARLIT;
import com.landavex.cincludeparser.generated.node.T_COLON;
import com.landavex.cincludeparser.generated.node.T_DOUBLE;
import com.landavex.cincludeparser.generated.node.T_ENUM;
import com.landavex.cincludeparser.generated.node.T_EXTERN;
import com.landavex.cincludeparser.generated.node.T_FLOAT;
import com.landavex.cincludeparser.generated.node.T_FLOATLIT;
import com.landavex.cincludeparser.generated.node.T_IDENT;
import com.landavex.cincludeparser.generated.node.T_INT;
import com.landavex.cincludeparser.generated.node.T_INTLIT;
import com.landavex.cincludeparser.generated.node.T_LBRACE;
import com.landavex.cincludeparser.generated.node.T_LBRACKET;
import com.landavex.cincludeparser.generated.node.T_LONG;
import com.landavex.cincludeparser.generated.node.T_LPAREN;
import com.landavex.cincludeparser.generated.node.T_PLUS;
import com.landavex.cincludeparser.generated.node.T_RBRACE;
import com.landavex.cincludeparser.generated.node.T_RBRACKET;
import com.landavex.cincludeparser.generated.node.T_RPAREN;
import com.landavex.cincludeparser.generated.node.T_SHORT;
import com.landavex.cincludeparser.generated.node.T_SIGNED;
import com.landavex.cincludeparser.generated.node.T_SIZEOF;
import com.landavex.cincludeparser.generated.node.T_STAR;
import com.landavex.cincludeparser.generated.node.T_STRINGLIT;
import com.landavex.cincludeparser.generated.node.T_STRUCT;
import com.landavex.cincludeparser.generated.node.T_TYPEDEF;
import com.landavex.cincludeparser.generated.node.T_UNION;
import com.landavex.cincludeparser.generated.node.T_UNSIGNED;
import com.landavex.cincludeparser.generated.node.T_VOID;
import com.landavex.javapg.runtime.lalr.AbstractLALRParser;
import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.tree.Node;

/**
 * Parser whose only logic is table construction. Every instance shares the static tables built
 * below and differs only in the lexer class and reporter given to the constructor.
 */
public class CIncludeParser extends AbstractLALRParser
{
  /**
   * Symbol table indexed by symbol number, holding 70 slots from 0 to 69. It is assigned once by
   * initNodes and never reassigned anywhere in this class.
   */
  private static Node [] nodes;
  /**
   * Distinct action rows, stored once each so that states with identical actions can point to one
   * array. It must be filled before stateActions is built.
   */
  private static short [][] actionTables;
  /**
   * One action row per parser state, addressed by state number. The entries are references into
   * actionTables, not copies.
   */
  private static short [][] stateActions;
  /**
   * Rows passed to the superclass as the goto table. Each row has an even length and ends with a
   * -1 followed by one final value.
   */
  private static short [][] gotoTable;
  /**
   * Flat array read in groups of three shorts. It holds 78 groups, so its length is 234.
   */
  private static short [] reductionTable;

  /**
   * Runs once, when the class is initialised, and always before any constructor can read the
   * static fields. The order of the calls below matters only for the first two.
   */
  static
  {
    // Needs nothing else, so its position among the calls is free.
    initNodes ();
    // Must run before initStateActions, which reads actionTables. If actionTables were still null
    // at that point, class initialisation would fail with an ExceptionInInitializerError.
    initActionTables0 ();
    // Relies on every actionTables slot it names having been filled by the previous call. An empty
    // slot would leave a null row for that state.
    initStateActions ();
    // Independent of the other tables; it only assigns gotoTable.
    initGotoTable ();
    // Independent of the other tables; it only assigns reductionTable.
    initReductionTable ();
  }

  /**
   * Fills nodes with one object per symbol. The trailing index comments give each object's symbol
   * number, so an entry's position in the array is its identity. Inserting or removing an entry
   * shifts every later number and breaks the numbers used in the other tables.
   */
  private static void initNodes ()
  {
    // Indices 0 to 32 hold token nodes (T_ classes) and 33 to 69 hold NT_ nodes. The 11 slots at
    // 34, 36, 41, 44, 49, 54, 58, 61, 63, 66 and 68 are null, so any code indexing this array must
    // allow for a null entry.
    nodes = new Node[] {
      new T_IDENT (),                        //  0
      new T_SIGNED (),                       //  1
      new T_UNSIGNED (),                     //  2
      new T_BOOLEAN (),                      //  3
      new T_CHARLIT (),                      //  4
      new T_STRINGLIT (),                    //  5
      new T_INTLIT (),                       //  6
      new T_FLOATLIT (),                     //  7
      new T_STRUCT (),                       //  8
      new T_UNION (),                        //  9
      new T_ENUM (),                         // 10
      new T_TYPEDEF (),                      // 11
      new T_EXTERN (),                       // 12
      new T_SIZEOF (),                       // 13
      new T_CHAR (),                         // 14
      new T_INT (),                          // 15
      new T_SHORT (),                        // 16
      new T_LONG (),                         // 17
      new T_FLOAT (),                        // 18
      new T_DOUBLE (),                       // 19
      new T_BYTE (),                         // 20
      new T_BITS (),                         // 21
      new T_VOID (),                         // 22
      new T_LPAREN (),                       // 23
      new T_RPAREN (),                       // 24
      new T_LBRACE (),                       // 25
      new T_RBRACE (),                       // 26
      new T_LBRACKET (),                     // 27
      new T_RBRACKET (),                     // 28
      new T_COLON (),                        // 29
      new T_ASSIGN (),                       // 30
      new T_STAR (),                         // 31
      new T_PLUS (),                         // 32
      new NT_Unit (),                        // 33
      null,                                  // 34
      new NT_Export (),                      // 35
      null,                                  // 36
      new NT_Decl (),                        // 37
      new NT_VarDecl (),                     // 38
      new NT_Type (),                        // 39
      new NT_VarList (),                     // 40
      null,                                  // 41
      new NT_VarListEntry (),                // 42
      new NT_VarListElem (),                 // 43
      null,                                  // 44
      new NT_IntLit (),                      // 45
      new NT_VarListItem (),                 // 46
      new NT_Initializer (),                 // 47
      new NT_InitializerList (),             // 48
      null,                                  // 49
      new NT_Constant (),                    // 50
      new NT_FunctionDecl (),                // 51
      new NT_Function (),                    // 52
      new NT_ParameterList (),               // 53
      null,                                  // 54
      new NT_Parameter (),                   // 55
      new NT_Param (),                       // 56
      new NT_BasicType (),                   // 57
      null,                                  // 58
      new NT_BasicTypeItem (),               // 59
      new NT_StructDecl (),                  // 60
      null,                                  // 61
      new NT_StructMember (),                // 62
      null,                                  // 63
      new NT_UnionDecl (),                   // 64
      new NT_Typedef (),                     // 65
      null,                                  // 66
      new NT_EnumDecl (),                    // 67
      null,                                  // 68
      new NT_EnumMember (),                  // 69
    };
  }

  /**
   * Creates every distinct action row. Each row is a flat sequence of number pairs whose last pair
   * always starts with -1. The second value of that last pair is either 0 or a negative number.
   */
  private static void initActionTables0 ()
  {
    // Sized for rows 0 to 136, and each of those indices is assigned exactly once below, so no
    // slot stays null. Growing the row count means changing this size as well.
    actionTables = new short[137][];
    // Row 0 is shared by states 0 and 11 in stateActions. It is the longest row, with 17 pairs
    // before the closing -1 pair.
    actionTables[0] = new short[] {2,16476,3,16528,4,16529,5,16530,10,16482,11,16498,12,16503,13,16558,14,16552,16,16522,17,16523,18,16524,19,16525,20,16526,21,16527,22,16531,24,16532,-1,-32768};
    // Row 1 carries a single pair before the closing one. Its closing pair ends in 0, unlike the
    // negative closing values of rows such as row 3.
    actionTables[1] = new short[] {0,-16384,-1,0};
    // Rows from here on are mostly either one leading pair plus a closing pair, or a lone closing
    // pair such as {-1, -32765}.
    actionTables[2] = new short[] {37,16388,-1,-32766};
    actionTables[3] = new short[] {-1,-32765};
    actionTables[4] = new short[] {2,16389,-1,0};
    actionTables[5] = new short[] {36,16392,-1,-32764};
    actionTables[6] = new short[] {35,16391,-1,-32763};
    actionTables[7] = new short[] {-1,-32762};
    actionTables[8] = new short[] {2,16393,-1,0};
    actionTables[9] = new short[] {-1,-32761};
    actionTables[10] = new short[] {-1,-32760};
    actionTables[11] = new short[] {-1,-32759};
    actionTables[12] = new short[] {35,16400,-1,-32758};
    actionTables[13] = new short[] {-1,-32757};
    actionTables[14] = new short[] {35,16402,-1,-32758};
    actionTables[15] = new short[] {35,16404,-1,-32758};
    actionTables[16] = new short[] {2,16454,33,16453,-1,0};
    actionTables[17] = new short[] {35,16408,-1,0};
    actionTables[18] = new short[] {-1,-32756};
    actionTables[19] = new short[] {36,16411,-1,-32755};
    actionTables[20] = new short[] {-1,-32754};
    actionTables[21] = new short[] {2,16452,33,16450,-1,0};
    actionTables[22] = new short[] {-1,-32753};
    actionTables[23] = new short[] {32,16415,-1,-32752};
    actionTables[24] = new short[] {6,16427,7,16426,8,16428,9,16429,27,16418,-1,0};
    actionTables[25] = new short[] {-1,-32751};
    actionTables[26] = new short[] {-1,-32750};
    actionTables[27] = new short[] {6,16427,7,16426,8,16428,9,16429,27,16418,28,16430,-1,0};
    actionTables[28] = new short[] {28,16420,-1,0};
    actionTables[29] = new short[] {-1,-32749};
    actionTables[30] = new short[] {36,16423,-1,-32748};
    actionTables[31] = new short[] {-1,-32747};
    actionTables[32] = new short[] {-1,-32746};
    actionTables[33] = new short[] {-1,-32745};
    actionTables[34] = new short[] {-1,-32744};
    actionTables[35] = new short[] {29,16433,-1,-32743};
    actionTables[36] = new short[] {-1,-32742};
    actionTables[37] = new short[] {8,16442,15,16445,25,16436,30,16449,-1,0};
    actionTables[38] = new short[] {30,16435,-1,0};
    actionTables[39] = new short[] {-1,-32741};
    actionTables[40] = new short[] {17,16437,-1,0};
    actionTables[41] = new short[] {26,16438,-1,0};
    actionTables[42] = new short[] {2,16439,-1,0};
    actionTables[43] = new short[] {34,16440,-1,-32740};
    actionTables[44] = new short[] {8,16441,-1,0};
    actionTables[45] = new short[] {-1,-32739};
    actionTables[46] = new short[] {34,16443,-1,-32738};
    actionTables[47] = new short[] {8,16444,-1,0};
    actionTables[48] = new short[] {-1,-32737};
    actionTables[49] = new short[] {25,16446,-1,0};
    actionTables[50] = new short[] {2,16447,-1,0};
    actionTables[51] = new short[] {26,16448,-1,0};
    actionTables[52] = new short[] {-1,-32740};
    actionTables[53] = new short[] {-1,-32736};
    actionTables[54] = new short[] {-1,-32735};
    actionTables[55] = new short[] {-1,-32734};
    actionTables[56] = new short[] {25,16455,-1,-32734};
    // Row 57 repeats row 0 except for two things: it has no pairs starting with 13 or 14, and it
    // closes with -1, 0 instead of -1, -32768. It is shared by several states, for example entries
    // 71, 76 and 89 of stateActions.
    actionTables[57] = new short[] {2,16476,3,16528,4,16529,5,16530,10,16482,11,16498,12,16503,16,16522,17,16523,18,16524,19,16525,20,16526,21,16527,22,16531,24,16532,-1,0};
    actionTables[58] = new short[] {26,16457,-1,0};
    actionTables[59] = new short[] {-1,-32733};
    actionTables[60] = new short[] {36,16460,-1,-32732};
    actionTables[61] = new short[] {-1,-32731};
    actionTables[62] = new short[] {-1,-32730};
    actionTables[63] = new short[] {2,16468,25,16469,33,16466,-1,-32729};
    actionTables[64] = new short[] {29,16433,-1,-32728};
    actionTables[65] = new short[] {-1,-32727};
    actionTables[66] = new short[] {-1,-32726};
    actionTables[67] = new short[] {-1,-32725};
    actionTables[68] = new short[] {33,16470,-1,0};
    actionTables[69] = new short[] {2,16471,-1,0};
    actionTables[70] = new short[] {26,16472,-1,0};
    actionTables[71] = new short[] {25,16473,-1,0};
    actionTables[72] = new short[] {26,16475,-1,0};
    actionTables[73] = new short[] {-1,-32724};
    actionTables[74] = new short[] {-1,-32758};
    actionTables[75] = new short[] {-1,-32723};
    actionTables[76] = new short[] {2,16483,27,16546,-1,0};
    actionTables[77] = new short[] {27,16484,-1,-32722};
    // Row 78 differs from row 84 in two ways. Its pair starting with 11 has a different second
    // value, and it has an extra pair starting with 23.
    actionTables[78] = new short[] {2,16476,3,16528,4,16529,5,16530,10,16482,11,16490,12,16503,16,16522,17,16523,18,16524,19,16525,20,16526,21,16527,22,16531,23,16536,24,16532,-1,-32721};
    actionTables[79] = new short[] {28,16486,-1,0};
    actionTables[80] = new short[] {-1,-32720};
    actionTables[81] = new short[] {-1,-32719};
    actionTables[82] = new short[] {-1,-32718};
    actionTables[83] = new short[] {2,16499,27,16491,-1,0};
    actionTables[84] = new short[] {2,16476,3,16528,4,16529,5,16530,10,16482,11,16498,12,16503,16,16522,17,16523,18,16524,19,16525,20,16526,21,16527,22,16531,24,16532,-1,-32717};
    actionTables[85] = new short[] {28,16493,-1,0};
    actionTables[86] = new short[] {35,16494,-1,-32716};
    actionTables[87] = new short[] {-1,-32715};
    actionTables[88] = new short[] {-1,-32714};
    actionTables[89] = new short[] {2,16499,27,16533,-1,0};
    actionTables[90] = new short[] {27,16500,-1,-32713};
    actionTables[91] = new short[] {28,16502,-1,0};
    actionTables[92] = new short[] {-1,-32712};
    actionTables[93] = new short[] {2,16504,27,16516,-1,0};
    actionTables[94] = new short[] {27,16505,-1,-32711};
    actionTables[95] = new short[] {2,16512,-1,0};
    actionTables[96] = new short[] {36,16509,-1,-32710};
    actionTables[97] = new short[] {28,16508,-1,0};
    actionTables[98] = new short[] {-1,-32709};
    actionTables[99] = new short[] {-1,-32708};
    actionTables[100] = new short[] {32,16513,-1,-32707};
    actionTables[101] = new short[] {2,16514,8,16515,-1,0};
    actionTables[102] = new short[] {-1,-32706};
    actionTables[103] = new short[] {28,16519,-1,0};
    actionTables[104] = new short[] {-1,-32705};
    // Row 105 is like row 84 but has no pairs starting with 2, 10, 11 or 12, and it closes with
    // its own negative value.
    actionTables[105] = new short[] {3,16528,4,16529,5,16530,16,16522,17,16523,18,16524,19,16525,20,16526,21,16527,22,16531,24,16532,-1,-32704};
    actionTables[106] = new short[] {-1,-32703};
    actionTables[107] = new short[] {-1,-32702};
    actionTables[108] = new short[] {28,16535,-1,0};
    actionTables[109] = new short[] {-1,-32716};
    actionTables[110] = new short[] {2,16537,-1,0};
    actionTables[111] = new short[] {31,16538,35,16545,-1,0};
    actionTables[112] = new short[] {8,16442,15,16445,25,16541,-1,0};
    actionTables[113] = new short[] {35,16540,-1,0};
    actionTables[114] = new short[] {8,16442,15,16445,17,16437,25,16436,-1,0};
    actionTables[115] = new short[] {26,16543,-1,0};
    actionTables[116] = new short[] {35,16544,-1,0};
    actionTables[117] = new short[] {-1,-32701};
    actionTables[118] = new short[] {-1,-32700};
    actionTables[119] = new short[] {28,16548,-1,0};
    actionTables[120] = new short[] {-1,-32699};
    actionTables[121] = new short[] {-1,-32698};
    actionTables[122] = new short[] {35,16551,-1,0};
    actionTables[123] = new short[] {-1,-32697};
    actionTables[124] = new short[] {2,16557,33,16556,-1,0};
    actionTables[125] = new short[] {35,16555,-1,0};
    actionTables[126] = new short[] {-1,-32696};
    actionTables[127] = new short[] {25,16455,-1,0};
    actionTables[128] = new short[] {33,16563,-1,-32695};
    actionTables[129] = new short[] {2,16561,-1,0};
    actionTables[130] = new short[] {35,16562,-1,0};
    actionTables[131] = new short[] {-1,-32694};
    actionTables[132] = new short[] {-1,-32693};
    // The last rows mix the same kinds of entries: row 133 has two leading pairs and then a
    // closing pair whose value also appears as the closing value of rows 12, 14, 15 and 74.
    actionTables[133] = new short[] {23,16567,35,16566,-1,-32758};
    actionTables[134] = new short[] {-1,-32692};
    actionTables[135] = new short[] {35,16568,-1,0};
    actionTables[136] = new short[] {-1,-32691};
  }

  /**
   * Maps each state number to its action row by position. States with the same behaviour point to
   * one shared row, so editing the contents of a shared row changes every state that uses it.
   */
  private static void initStateActions ()
  {
    // The position in this list is the state number, so entries must never be reordered. Sharing
    // is common: entries 93 to 97 all refer to actionTables[74], and actionTables[107] fills a
    // long run of consecutive states.
    stateActions = new short[][] {
      actionTables[0],
      actionTables[1],
      actionTables[2],
      actionTables[3],
      actionTables[4],
      actionTables[5],
      actionTables[6],
      actionTables[7],
      actionTables[8],
      actionTables[5],
      actionTables[9],
      actionTables[0],
      actionTables[10],
      actionTables[11],
      actionTables[11],
      actionTables[12],
      actionTables[13],
      actionTables[14],
      actionTables[13],
      actionTables[15],
      actionTables[13],
      actionTables[11],
      actionTables[16],
      actionTables[17],
      actionTables[18],
      actionTables[19],
      actionTables[20],
      actionTables[21],
      actionTables[19],
      actionTables[22],
      actionTables[23],
      actionTables[24],
      actionTables[25],
      actionTables[26],
      actionTables[27],
      actionTables[28],
      actionTables[29],
      actionTables[30],
      actionTables[31],
      actionTables[24],
      actionTables[30],
      actionTables[32],
      actionTables[33],
      actionTables[33],
      actionTables[33],
      actionTables[33],
      actionTables[34],
      actionTables[35],
      actionTables[36],
      actionTables[37],
      actionTables[38],
      actionTables[39],
      actionTables[40],
      actionTables[41],
      actionTables[42],
      actionTables[43],
      actionTables[44],
      actionTables[45],
      actionTables[46],
      actionTables[47],
      actionTables[48],
      actionTables[49],
      actionTables[50],
      actionTables[51],
      actionTables[52],
      actionTables[53],
      actionTables[21],
      actionTables[54],
      actionTables[55],
      actionTables[16],
      actionTables[56],
      actionTables[57],
      actionTables[58],
      actionTables[59],
      actionTables[60],
      actionTables[61],
      actionTables[57],
      actionTables[60],
      actionTables[62],
      actionTables[63],
      actionTables[64],
      actionTables[65],
      actionTables[63],
      actionTables[66],
      actionTables[67],
      actionTables[68],
      actionTables[69],
      actionTables[70],
      actionTables[71],
      actionTables[57],
      actionTables[72],
      actionTables[73],
      actionTables[74],
      actionTables[74],
      actionTables[74],
      actionTables[74],
      actionTables[74],
      actionTables[75],
      actionTables[76],
      actionTables[77],
      actionTables[78],
      actionTables[79],
      actionTables[80],
      actionTables[78],
      actionTables[81],
      actionTables[82],
      actionTables[83],
      actionTables[84],
      actionTables[85],
      actionTables[86],
      actionTables[87],
      actionTables[84],
      actionTables[88],
      actionTables[21],
      actionTables[89],
      actionTables[90],
      actionTables[84],
      actionTables[91],
      actionTables[92],
      actionTables[93],
      actionTables[94],
      actionTables[95],
      actionTables[96],
      actionTables[97],
      actionTables[98],
      actionTables[95],
      actionTables[96],
      actionTables[99],
      actionTables[100],
      actionTables[101],
      actionTables[102],
      actionTables[102],
      actionTables[95],
      actionTables[96],
      actionTables[103],
      actionTables[104],
      actionTables[105],
      actionTables[106],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[107],
      actionTables[84],
      actionTables[108],
      actionTables[109],
      actionTables[110],
      actionTables[111],
      actionTables[112],
      actionTables[113],
      actionTables[87],
      actionTables[114],
      actionTables[115],
      actionTables[116],
      actionTables[117],
      actionTables[118],
      actionTables[78],
      actionTables[119],
      actionTables[120],
      actionTables[121],
      actionTables[122],
      actionTables[123],
      actionTables[57],
      actionTables[124],
      actionTables[125],
      actionTables[126],
      actionTables[124],
      actionTables[127],
      actionTables[57],
      actionTables[128],
      actionTables[129],
      actionTables[130],
      actionTables[131],
      actionTables[128],
      actionTables[132],
      actionTables[133],
      actionTables[134],
      actionTables[135],
      actionTables[136]
    };
  }

  /**
   * Builds the goto rows as literal arrays. Unlike the action rows, no row here is shared by
   * reference.
   */
  private static void initGotoTable ()
  {
    // Each row lists value pairs and then a closing -1 and one value. Row 0, {-1, 1}, has only the
    // closing pair, while row 5 has five pairs before its closing -1, 111. Its 37 rows have
    // indices 0 to 36.
    gotoTable = new short[][] {
      {-1,1},
      {11,12,-1,2},
      {-1,3},
      {9,10,-1,6},
      {-1,11},
      {0,13,11,13,100,105,103,105,162,105,-1,111},
      {0,22,11,22,71,79,76,79,89,79,168,169,174,175,-1,113},
      {-1,23},
      {28,29,-1,26},
      {27,28,-1,25},
      {-1,30},
      {80,81,-1,48},
      {154,155,157,158,-1,50},
      {66,67,69,67,-1,47},
      {34,37,39,40,-1,32},
      {-1,35},
      {40,41,-1,38},
      {-1,33},
      {-1,14},
      {22,166,169,170,-1,165},
      {89,90,-1,72},
      {77,78,-1,75},
      {76,77,-1,74},
      {82,83,-1,80},
      {174,181,-1,93},
      {136,137,-1,97},
      {-1,136},
      {0,15,11,15,-1,94},
      {103,104,162,163,-1,101},
      {-1,103},
      {111,112,116,117,149,150,-1,108},
      {0,17,11,17,-1,95},
      {-1,21},
      {179,180,-1,176},
      {0,19,11,19,-1,96},
      {126,127,133,134,-1,123},
      {125,126,132,133,-1,122}
    };
  }

  /**
   * Builds the reduction data as one flat array rather than rows, so a group is found by
   * multiplying its index by three. For example, group 3 starts at offset 9 and reads 35, 2, 3.
   */
  private static void initReductionTable ()
  {
    // Every first value of a group is either -1 or the index of a non-null NT_ entry in nodes. For
    // example, 35 is NT_Export and 69 is NT_EnumMember, and no group names a null slot such as 34.
    // Keep this rule whenever nodes or this array is edited.
    reductionTable = new short[] {
      -1,1,0,
      -1,-1,1,
      33,0,1,
      33,0,2,
      -1,3,0,
      35,2,3,
      35,2,4,
      -1,3,3,
      -1,1,2,
      37,4,1,
      39,6,1,
      37,4,2,
      38,5,3,
      -1,8,0,
      40,7,2,
      -1,8,3,
      42,9,1,
      42,9,3,
      47,14,1,
      47,14,3,
      -1,16,0,
      48,15,2,
      -1,16,3,
      50,17,1,
      47,14,2,
      43,10,1,
      43,10,2,
      -1,11,3,
      45,12,4,
      45,12,6,
      45,12,1,
      45,12,3,
      -1,11,2,
      46,13,2,
      46,13,1,
      52,19,4,
      -1,21,0,
      53,20,2,
      -1,21,3,
      56,23,0,
      55,22,2,
      55,22,3,
      56,23,2,
      56,23,1,
      56,23,7,
      57,24,1,
      60,27,2,
      -1,28,0,
      60,27,5,
      -1,28,2,
      62,29,1,
      -1,30,0,
      64,31,4,
      62,29,5,
      -1,30,2,
      64,31,2,
      64,31,5,
      67,34,2,
      -1,35,0,
      67,34,6,
      -1,35,3,
      69,36,1,
      69,36,3,
      67,34,5,
      -1,25,1,
      -1,25,2,
      59,26,1,
      62,29,7,
      62,29,3,
      60,27,4,
      52,19,2,
      51,18,3,
      51,18,4,
      -1,33,0,
      65,32,5,
      -1,33,2,
      65,32,3,
      65,32,4
    };
  }

  /**
   * Lets the caller choose the lexer class. The arguments are taken in the order reporter, then
   * lexer class, while the superclass constructor receives them the other way round.
   */
  public CIncludeParser (MessageReporter rep, Class<? extends ILexer> lexerClass)
  {
    // Passes the shared static arrays themselves, not copies, so every parser instance works from
    // the same table objects.
    super(lexerClass, rep, nodes, stateActions, gotoTable, reductionTable);
  }

  /**
   * Uses CIncludeLexer, which is referred to without an import and so belongs to this same
   * package, as the lexer class.
   */
  public CIncludeParser (MessageReporter rep)
  {
    // Identical to the other constructor apart from the fixed lexer class. Both rely on the static
    // initialiser having already filled all five arrays.
    super(CIncludeLexer.class, rep, nodes, stateActions, gotoTable, reductionTable);
  }
}
