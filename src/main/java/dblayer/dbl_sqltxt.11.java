package dblayer;

// SQL text templates; the {name} placeholders are filled in before execution.
public class dbl_sqltxt {
    
    /* STK_P */
    
    /**
     * Partnerattributum adatainak betoltese
     * STK_PGR_A hibrid tablabol + ALLREG Nyelvi beallitasok figyelembe vetelevel
     */
    public final static String STK_GETPGRATTR_DATA =
            "SELECT A.ID AS ID,"
            + "B.{lang} AS NAME,A.ID_G AS ID_G,"
            + "A.CMT AS CMT,A.TY AS TY,"
            + "A.ICON AS ICON,A.IAD AS IAD,"
            + "A.TN AS typename,"
            + "A.V_FN AS attr_validfn," 
            + "A.V_FN_P AS attr_validfnp,"
            + "DIC.{lang} AS dictname "
            + "FROM {session_schema}.STK_PGR_A A "
            + "JOIN {session_schema}.ALL_REG B "
                + "ON A.ID_REG=B.ID "
            + "JOIN {session_schema}.ALL_DIC DIC "
                + "ON A.V_FN_P=DIC.IDC "
            + "WHERE A.IV = 1 "
                + "AND A.ID = {attrid} "
                + "AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') "
            + "UNION " +
            "SELECT A.ID AS ID,"
            + "B.{lang} AS NAME,A.ID_G AS ID_G,"
            + "A.CMT AS CMT,A.TY AS TY,"
            + "A.ICON AS ICON,A.IAD AS IAD,"
            + "A.TN AS typename,"
            + "A.V_FN AS attr_validfn,"
            + "A.V_FN_P AS attr_validfnp,"
            + "'' AS dictname "
            + "FROM {session_schema}.STK_PGR_A A "
            + "JOIN {session_schema}.ALL_REG B "
                + "ON A.ID_REG=B.ID "
            + "WHERE A.IV = 1 "
                + "AND A.ID = {attrid} "
                + "AND NOT "
                    +"(A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')";

    /**
     * Partnerattributum registerid lekerdezo string
     * STK_PGR_A hibrid tablabol
     */
    public final static String STK_GETREGID_FROMPGRATTR =
            "SELECT "
                    + "CAST(A.ID_REG AS VARCHAR) AS idreg "
            + "FROM {session_schema}.STK_PGR_A A "
            + "WHERE A.IV = 1 "
                + "AND A.ID = {attrid}";
    
    /**
     * Partnertorzs kezeles nelkuli csoport torlese
     */
    public final static String STK_DROP_PARTNERNOGROUP =
            "UPDATE {session_schema}.STK_PNGR "
            + "SET "
                + "ID_UD = {session_userid},"
                + "ID_UM = {session_userid},"
                + "XD = to_timestamp('{systemdate}','{timeformat}'),"
                + "MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
            + "WHERE IV=1 "
            + "AND ID={nogroupid}";
    
    /**
     * Partnerkezeles nelkuli alrendeltek betoltese
     */
    public final static String STK_GET_PGRNOGROUP_LIST =
            "SELECT CAST(B.ID AS VARCHAR) AS ID,"
            + "A.N AS TITLE,"
            + "A.CMT AS stkpartner_frm_note_hdr,"
            + "A.IC AS ICONNAME "
            + "FROM {session_schema}.STK_P A "                   // STK TABLE
            + "JOIN {session_schema}.STK_PNGR B "                //STK TABLE
                + "ON A.SID=B.SID_E "
            + "WHERE A.IV=1 "
                + "AND B.IV=1";
    
    /**
     * Partnerkezelesnelkuli csoport elkeszitese
     */
    public final static String STK_NEW_PARTNERNOGROUP =
            "INSERT INTO {session_schema}.STK_PNGR "
                    + "(ID,ID_U,ID_UD,ED,XD,IV,SID_E) "
            +"VALUES "
                    + "({nogroupid},"
                    + "{session_userid},"
                    + "NULL,"
                    + "to_timestamp('{systemdate}','{timeformat}'),"
                    + "NULL,1,"
                    + "{entityid})";
    
    /**
     * Partner TAB attributumainak lekerdezese
     * A partnertorzslistaban a fejlec adataihoz
     */
    public final static String STK_GETPARTNERATTR =
            "select CAST(A.ID AS VARCHAR) AS ID, "
            + "B.{lang} AS TITLE,"
            + "CAST(' ' AS VARCHAR) AS msg_value_hdr,"
            + "CAST('' AS VARCHAR) AS stkpartner_frm_note_hdr "
            + "FROM {session_schema}.STK_PGR_A A,"  //STK TABLE
                    + "{session_schema}.ALL_REG B "
            + "WHERE A.ID_REG=B.ID "
                    + "AND A.IV=1 "
                    + "AND A.TY<2 "
                    + "AND A.ID_G IN "
            + "(SELECT ID_G "
            + "FROM {session_schema}.STK_PGR_I "          //STK TABLE
            + "WHERE IV=1 "
                    + "AND SID_E={id}) "
            + "ORDER BY 2";
    
    /**
     * Partner korabbi adatai
     */
    public final static String STK_GETPARTNER_OLDDATAS =
            "SELECT DISTINCT CAST('0' AS VARCHAR) AS ID,"
                    +"A.N AS TITLE,"
                    +"B.NAME AS stkpartner_frm_company_address_hdr,"
                    +"A.IC AS ICONNAME,"
                    +"C.N AS msg_userlastmod_hdr,"
                    +"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
            +"FROM {session_schema}.STK_P A "
            +"LEFT JOIN "
                    +"(SELECT ID,"
                    +"(((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text  ELSE stk_p_ad.n::text || ' '::text END "
                    +"|| CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) "
                    +"|| stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text) "
                    +"|| stk_p_ad.o::text AS name,"
                    +"SID_E ,"
                    +"ID_P "
                    +"FROM {session_schema}.STK_P_AD "
                    +"WHERE TY LIKE '1___') B "                                     // cegcim
                +"ON A.ID=B.ID_P, "
                +"{session_schema}.LAW_U C "                                    //USER-azonositok
            +" WHERE A.ID_UM=C.ID "
                    +"AND A.SID >1 "
                    +"AND A.SID={partner_sid} "
            +" ORDER BY 6 DESC";
    
    /**
     * Az anyagi torzs fastrukturaja
     */
    public final static String STK_GETMATTER_TREE =
            // 1. Anyagi karton
            "(SELECT CAST('0' AS VARCHAR) AS PID, "
                    +"CAST(SID AS VARCHAR) AS ID,"
                    +"N AS TITLE,"
                    +"IC AS ICON_NAME,"                                           //ikon elemhez
                    +"N AS TOOL_TIP, "
                    +"to_char(MD,'{timeformat}') AS TAG0,"
                    +"CAST(ID AS VARCHAR) AS TAG1,"
                    +"'matter' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.STK_M "
            +"WHERE IV=1 "
                    +"AND SID={mattersid}) "
            +"UNION "
            // 2. lvl.: Fix mennyisegi egyseg
            +"(SELECT CAST({mattersid} AS VARCHAR) AS PID, "
                    +"'F'||CAST({mattersid} AS VARCHAR)||'0' AS ID,"   //FIX AZONOSITO
                    +"B.{lang} AS TITLE,"                                      //megnevezes-nyelv specifikus
                    +"'doc' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(0 AS VARCHAR) AS TAG1,"
                    +"'mennyisegi_egys' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.ALL_DIC B "
            +"WHERE IDC='mennyisegi_egys') "
            +"UNION "
            // 2. lvl.: Fix ado
            +"(SELECT CAST({mattersid} AS VARCHAR) AS PID, "
                    +"'F'||CAST({mattersid} AS VARCHAR)||'1' AS ID,"
                    +"B.{lang} AS TITLE,"
                    +"'doc' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(0 AS VARCHAR) AS TAG1,"
                    +"'tax' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.ALL_DIC B "
            +"WHERE B.IDC='tax') "
            +"UNION "
            
            // Az anyag aktualis mennyisegi egysege
            
            +"(SELECT 'F'||CAST(A.SID AS VARCHAR)||'0' AS PID, "                                   //FIX AZONOSITO
                    +"'G'||CAST(A.SID AS VARCHAR)||'0' AS ID,"
                    +"B.{lang} AS TITLE,"                                       //AKTUALIS mennyisegi egyseg megnevezese
                    +"'defprop' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(A.ID AS VARCHAR) AS TAG1,"
                    +"'mennyisegi_egyseg' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.STK_M A, "
                    +"{session_schema}.ALL_REG B "
            +"WHERE A.ME=B.ID "
                    +"AND A.IV=1 "
                    +"AND A.SID={mattersid}) "                                //SID az aktualis anyagi kartonhoz
            
            // Az anyag aktualis adoja
            
            +"UNION "
            +"(SELECT 'F'||CAST(A.SID AS VARCHAR)||'1' AS PID, "                                   //FIX AZONOSITO
                    +"'G'||CAST(A.SID AS VARCHAR)||'1' AS ID,"
                    +"B.{lang} AS TITLE,"
                    +"'defprop' AS ICON_NAME,"
                    +"B.{lang} AS TOOL_TIP, "
                    +"CAST('' AS VARCHAR) AS TAG0,"
                    +"CAST(A.ID AS VARCHAR) AS TAG1,"
                    +"'tax' AS TAG2,"
                    +"0 AS PRI "
            +"FROM {session_schema}.STK_M A, "
                    +"{session_schema}.ALL_REG B "
            +"WHERE A.TAX=B.ID "
                    +"AND A.IV=1 "
                    +"AND A.SID={mattersid}) "                                //SID az aktualis anyagi kartonhoz
            
            // Tulajdonsagcsoportok attributumai
            
            +"UNION "
            +"(SELECT CAST(B.SID AS VARCHAR) AS PID, "
            +"'K'||CAST(A.ID AS VARCHAR) AS ID, "
            +"A.NAME AS TITLE,"
            +"A.ICON AS ICON_NAME,"                                                        //Attributumikon
            +"A.NAME AS TOOL_TIP, "
            +"CAST(A.TY AS VARCHAR) AS TAG0,"                                               //TIPUS
            +"A.V_FN||';'||A.V_FN_P AS TAG1,"                                              //Validalo fuggveny(ek)
            +"A.IDC AS TAG2, "                                                              //Nyelvfuggetlen dictionary-hivatkozas
            +"A.PRI AS PRI "
            +"FROM "
            
            // Aktualis anyag azonositoja
            +"(SELECT SID "
            +"FROM {session_schema}.STK_M "
            +"WHERE SID={mattersid} "                                //SID az aktualis anyagi kartonhoz
                    +"AND IV=1) B,"
            
            // Az anyag csoportjainak attributumai
            +"(SELECT D.ID,"
            +"D.ICON,"
            +"D.PRI,"
            +"C.{lang} AS NAME,"
            +"D.TY AS TY,"
            +"D.V_FN AS V_FN,"
            +"D.V_FN_P AS V_FN_P,"
            +"C.IDC AS IDC "
            +"FROM {session_schema}.ALL_REG C," //REG ertekek
                    +"{session_schema}.STK_MGR_A D "
            +"WHERE C.ID=D.ID_REG "
                    +"AND D.IC=0 "
                    +"AND D.IV=1 "
                    +"AND D.IP=1  "
                    +"AND D.ID_G IN "
            +"(SELECT ID_G "
            + "FROM {session_schema}.STK_MGR_I "  //STK TABLE
            + "WHERE SID_E={mattersid} "          //aktualis anyagi azonosito
                    + "AND IV=1)) A"
            + ") "
            
            // Tulajdonsagcsoport szoveges attributumertekei
            
            +"UNION "
            +"(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, "
            +"'P'||CAST(A.ID AS VARCHAR) AS ID,"
            +"A.VAL    AS TITLE,"
            +"'prop' AS ICON_NAME,"
            +"A.VAL    AS TOOL_TIP, "
            +"CAST(B.TY AS VARCHAR) AS TAG0,"
            +"B.V_FN||';'||B.V_FN_P AS TAG1,"                                                                   //Validalo fuggveny(ek)
            +"'prop' AS TAG2,"
            +"0 AS PRI "
            +"FROM {session_schema}.STK_MGR_AV    A,"
                    +"{session_schema}.STK_MGR_A B "
            +"WHERE A.ID_A=B.ID "
                    +"AND B.IP=1 "
                    +"AND  A.SID_E={mattersid} "
                    +"AND A.IV=1 "
                    +"AND B.IV=1) "
            
            // Tulajdonsagcsoport regiszterbeli ertekei
            
            +"UNION "
            +"(SELECT 'K'||CAST(A.ID_A AS VARCHAR) AS PID, "
            +"'R'||CAST(A.ID AS VARCHAR) AS ID,"
            +"C.{lang} AS TITLE,"
            +"'prop' AS ICON_NAME,"
            +"C.{lang} AS TOOL_TIP, "
            +"CAST(B.TY AS VARCHAR) AS TAG0,"
            +"B.V_FN||';'||B.V_FN_P AS TAG1,"
            +"'prop' AS TAG2,"
            +"0 AS PRI "
            +"FROM {session_schema}.STK_MGR_A_IDV A "
            +"JOIN {session_schema}.STK_MGR_A B "
                    +"ON A.ID_A=B.ID "
            +"JOIN {session_schema}.ALL_REG C "             //REG ERTEKEK
                    +"ON A.IDVAL=C.ID "
            +"WHERE B.IP=1 "
                    +"AND A.SID_E={mattersid} "   //SID az aktualis anyagi kartonhoz
                    +"AND A.IV=1 "
                    +"AND B.IV=1 "
                    +"AND C.IV=1) "
            + " ORDER BY 1,2,9";
    
    /**
     * A megadott tulajdonsagok ertekeinek lekerdezese
     */
    public final static String STK_MATTER_GETPROPLIST =
            "SELECT VAL,"
            +"ID_A "
            +"FROM ((SELECT ID,"
            +"VAL,"
            +"SID_E,"
            +"ID_A,"
            +"IV "
            +"FROM {session_schema}.STK_MGR_AV "
            +"WHERE IV=1) "
            //IDV szerinti ertekek
            +"UNION "
            +"(SELECT IDV.ID,"
            +"REG.{lang} AS VAL,"
            +"IDV.SID_E,"
            +"IDV.ID_A,"
            +"IDV.IV "
            +"FROM {session_schema}.STK_MGR_A_IDV IDV "
            +"JOIN {session_schema}.ALL_REG REG "
            +"ON IDV.IDVAL=REG.ID "
            +"WHERE IDV.IV=1)) AV "
            +"WHERE SID_E = {mattersid} "                        //SID
            +"AND ID_A IN ({propids}) "                      //attributum azonositok
            +"AND IV=1 "
            +"ORDER BY 2";
    
    /**
     * A megadott anyagi azonosito adatai
     */
    public final static String STK_MATTER_GETDATA =
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N,"
            + "A.CMT,"
            + "A.IC,"
            + "A.CD,"
            + "A.ME,"
            + "A.ENV,"
            + "A.VTSZ, "
            + "A.TAX,"
            + "to_char(A.MD,'{timeformat}') AS MD,"
            + "A.SID,"
            + "CAST(A.ID AS VARCHAR) AS STRID,"
            + "CAST(A.SID AS VARCHAR) AS STRSID,"
            + "CAST(A.FID AS VARCHAR) AS fid,"
            + "CAST(ID_UM AS VARCHAR) AS lastmoduser_id "
            + "FROM {session_schema}.v_stk_matter_lst A "
            + "WHERE A.SID ={sid}";
    
    /**
     * A megadott anyagi azonosito NEV # KOD elemei
     */
    public final static String STK_MATTER_GET_NAMECD =
            "SELECT A.N||' # '||A.CD "
            + "FROM {session_schema}.v_stk_matter_lst A "
            + "WHERE A.SID ={sid}";
    
    /**
     * A megadott nevu anyag adatai
     */
    public final static String STK_MATTER_GETDATA_FROMNAME =
            "SELECT A.ID,"
            + "A.N,"
            + "A.CMT,"
            + "A.IC,"
            + "A.CD,"
            + "A.ME,"
            + "A.ENV,"
            + "A.VTSZ, "
            + "A.TAX,"
            + "to_char(A.MD,'{timeformat}') AS MD,"
            + "A.SID,"
            + "CAST(A.ID AS VARCHAR) AS STRID,"
            + "CAST(A.SID AS VARCHAR) AS STRSID,"
            + "CAST(A.FID AS VARCHAR) AS fid "
            + "FROM {session_schema}.STK_M A "
            + "WHERE IV=1 AND A.N ='{mattername}'";
    
    /**
     * A megadott ID-ju es SID-u anyag adatai
     */
    public final static String STK_MATTER_GETDATA_FROMID =
            "SELECT"
            + " A.ID,"
            + "A.N AS NAME,"
            + "A.CMT,"
            + "A.IC,"
            + "A.CD,"
            + "A.ME,"
            + "A.ENV,"
            + "A.VTSZ, "
            + "A.TAX,"
            + "to_char(A.MD,'{timeformat}') AS MD,"
            + "A.SID,"
            + "CAST(A.ID AS VARCHAR) AS STRID,"
            + "CAST(A.SID AS VARCHAR) AS STRSID "
            + "FROM {session_schema}.STK_M A "
            +  "WHERE ID = {id} "
            +  "AND A.SID ={sid}";
    
    /**
     * Az anyag adatai a lista oszlopneveivel
     */
    public final static String STO_GETMATTERDATA_LIST =
                "SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N AS stkpartner_frm_name,"
            + "A.CMT AS stkpartner_frm_note,"
            + "A.IC AS stkpartner_frm_icon,"
            + "A.CD AS cikkszam,"
            + "CAST(A.ME AS VARCHAR) AS mennyisegi_egys_id,"
            + "CAST(A.ENV AS VARCHAR) AS kornyezetv_id,"
            + "CAST(A.VTSZ AS VARCHAR) AS vtsz_id, "
            + "CAST(A.TAX AS VARCHAR) AS tax_id,"
            + "to_char(A.MD,'{timeformat}') AS mattermd,"
            + "CAST(A.SID AS VARCHAR) AS mattersid "
            + "FROM {session_schema}.STK_M A "
            + "WHERE IV = 1 "
            + "AND A.SID ={sid}";
    
    /** Mennyisegi egyseg, ado es VTSZ megnevezese ALLREG-bol, kulcs-ertek parokkent
     * UNION*/
    public final static String STK_MATTER_GETDATA_METAXVTSZ =
            "(SELECT B.{lang} AS value,"            //vissza: Key-Value param
            + "'me' AS key "
            + "FROM {session_schema}.ALL_REG B "
            + "WHERE B.ID={me}) "
            +  "UNION "
            + "(SELECT E.{lang} AS value,"
            + "'tax' AS key "
            + "FROM {session_schema}.ALL_REG E "
            + "WHERE E.ID={tax}) "
            + "UNION "
            + "(SELECT D.{lang} AS value,"
            + "'vtsz' AS key "
            + "FROM {session_schema}.ALL_REG D "
            + "WHERE D.ID={vtsz})";
    
    /** Mennyisegi egyseg megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_ME =
            "SELECT B.{lang} AS ME "
            + "FROM {session_schema}.ALL_REG B "
            + "WHERE B.ID={me}";                //me=ID-nek kell lennie -Mivel ALLREG lookup
    
    /** Kornyezetvedelmi adat megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_ENV =
            "SELECT C.{lang} AS ENV "
            + "FROM {session_schema}.ALL_REG C "
            + "WHERE C.ID={env}";
    
    /** VTSZ megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_VTSZ =
            "SELECT D.{lang} AS VTSZ "
            + "FROM {session_schema}.ALL_REG D "
            + "WHERE D.ID={vtsz}";
    
    /** Ado megnevezese ALLREG-bol */
    public final static String STK_MATTER_GETDATA_TAX =
            "SELECT E.{lang} AS TAX "
            + "FROM {session_schema}.ALL_REG E "
            + "WHERE E.ID={tax}";
    
    /**
     * Globalis azonositobol cikkszam lekerdezes
     */
    public final static String STK_MATTER_GETDATA_CODE =
    "SELECT CD AS code "
            + "FROM {session_schema}.v_stk_matter_lst "
            + "WHERE SID={matter_sid}";
    
    
    /**
     * Szamlan szerepeltetett elemnevek
     */
    public final static String STK_MATTER_GETDATA_BILLNAME =
            "SELECT D.VAL AS BILLNAME "
            + "FROM {session_schema}.STK_MGR_AV D "
            + "WHERE D.ID_E={id} "
            + "AND D.ID_A={name_to_bill_id}";
    
    /* STK_MGR - group
     */
    
    /**
     * Az anyaghoz csatolt csoportok listaja
     * STK_MGR hibrid tablabol + ALLREG Nyelvi beallitasok figyelembe vetelevel
     */
    public final static String STK_MATTERGROUP_LIST =
            "SELECT CAST(C.ID AS VARCHAR) AS ID,"
                    + "B.{lang} AS TITLE,"                  //REGISTER TABLABOL csoportok
            + "CMT AS stkpartner_frm_note_hdr,"
            + "A.ICON AS ICONNAME,"
            + "CAST(A.ID AS VARCHAR) AS TAG0,"             // csoport azonosito
            + "to_char(A.MD,'{timeformat}') AS TAG1 "            // utolso modositas
            + "FROM {session_schema}.STK_MGR A,"
                    + "{session_schema}.ALL_REG B,"
            + "( SELECT ID,ID_G "
            + "FROM {session_schema}.STK_MGR_I "
            + "WHERE  IV=1 AND SID_E={sid}) C "
            + "WHERE A.ID_REG=B.ID "
            + "AND A.IV=1 "
            + "AND A.ID=C.ID_G "
            + "AND A.IP<>2 "
            + "AND A.IP<>0"
            ;
    
    /**
     * Az anyaghoz meg nem csatolt csoportok listaja
     */
    public final static String STK_MOTHERGROUP_LIST =
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"
                    + "B.{lang} AS TITLE,"                                 //REGISTER TABLABOL csoportok
            + "A.CMT  AS stkpartner_frm_note_hdr,"
            + "a.ICON AS ICONNAME,"
            + "to_char(A.MD,'{timeformat}') AS TAG0 "
            + "FROM {session_schema}.STK_MGR A, "
                    + "{session_schema}.ALL_REG B "
            + "WHERE A.ID_REG=B.ID "                        //nyelves => ALLREG
            + "AND A.IV=1 "
            + "AND A.IP<>2 "
            + "AND A.IP<>0 "
            + "AND A.ID NOT IN "
            + "(SELECT ID_G "
            + "FROM {session_schema}.STK_MGR_I "
            + "WHERE IV=1 "
                    + "AND SID_E={sid})";// aktualis azonositoja
    
    /**
     * Csoport csatolasa az anyaghoz
     */
    public final static String STK_MATTACHGROUP =
            "INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
            + "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})";
    
    /**
     * Csoport levalasztasa az anyagrol
     */
    public final static String STK_MDEATTACHGROUP =
            "UPDATE {session_schema}.STK_MGR_I "                     //STK tabla
            + "SET "
            + "ID_UD = {session_userid},"
            + "XD = 'NOW',"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND ID = {id} "
            + "AND SID_E = {sid}";
    
    /**
     * Az alapertelmezett (IP=2) csoportok csatolasa az anyaghoz
     */
    public final static String STK_MATTACHDEFGROUP =
            "INSERT INTO "+"{session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
                    + "SELECT nextval('{session_schema}.S_STK_MGR_I'),"
                    + "ID AS ID_G,"
                    + "{session_userid},"
                    + "NULL,"
                    + "to_timestamp('{systemdate}','{timeformat}'),"
                    + "NULL,"
                    + "1,"
                    + "{sid} "
            + "FROM {session_schema}.STK_MGR "          //STK tabla
            + "WHERE IV=1 "
            + "AND IP=2"; 
    
    /**
     * A csoport attributumertekeinek levalasztasa - STK_MGR_AV
     */
    public final static String STK_MDEATTACHATTRVAL =
            "UPDATE {session_schema}.STK_MGR_AV "                   //STK tabla
            + "SET "
            + "ID_UD = {session_userid},"
            + "XD = 'NOW',"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_E = {sid} "
            //a csoporton beluli attributumok
            + "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND ID_A IN "
                    + "(SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}) "
                    + " AND TY<3)";
    
    /** A csoport regiszteres attributumertekeinek levalasztasa - STK_MGR_A_IDV */
    public final static String STK_MDEATTACHATTRIDVAL =
            "UPDATE {session_schema}.STK_MGR_A_IDV "                   //STK tabla
            + "SET "
                    + "ID_UD = {session_userid},"
            + "XD = 'NOW',"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_E = {sid} "
                    //a csoporton beluli attributumok
                    + "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND TY=3)";
    
    /**
     * A megadott ID-hoz tartozo SID lekerdezese
     */
    public final static String STK_GETMATTERSID =
            "SELECT CAST(SID AS VARCHAR) AS SID "
            +"FROM {session_schema}.STK_M "
            +"WHERE ID={id}";
    
    
    /* STK_M
     */
    
    
    /**
     * Uj anyag rogzitese
     */
    public final static String STK_NEWMATTER =
            "INSERT INTO STK_M "
            + "(ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX) VALUES "
            + "(GEN_ID({session_schema}.S_STK_M),"
            + "'{stkpartner_frm_name}',"
            + "'{stkpartner_frm_note}',"
            + "'{stkpartner_frm_icon}',"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,1,"
            + "GEN_ID({session_schema}.S_STK_M),"
            + "'{search_name}',"
            + "CASE WHEN '{cikkszam}'='NULL' OR '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,"
            + "{mennyisegi_egys},"
            + "{kornyezetv},"
            + "{vtsz},"
            + "{tax})";
    
    /**
     * STK_M - anyag adatmentes
     * Uj valid sor a megadott ervenytelenitett sorbol
     */
    public final static String STK_MDATA_SAVE =
            "INSERT INTO STK_M "
                    + "(ID,"
            + "N,CMT,"
            + "IC,"
            + "ID_U,ID_UM,ID_UD,"
            + "ED,MD,"
            + "XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID"
            + ") "
            + "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,"
            + "N,"
            + "CMT,"
            + "IC,"
            + "ID_U,"
            + "{session_userid} AS ID_UM,"
            + "ID_UD,"
            + "ED,"
            + "to_timestamp('{systemdate}','{timeformat}') AS MD,"
            + "XD,1,"
            + "SID,"
            + "SN,"
            + "CD,"
            + "ME,"
            + "ENV,"
            + "VTSZ,"
            + "TAX,"
            + "FID "
            + "FROM {session_schema}.STK_M "
            + "WHERE SID={mattersid} "
            + "AND IV=0 "                       //ervenytelenitett sor
            + "AND id={matterid}";  //matter-id
    
    /**
     * Anyag adatsor ervenytelenitese
     */
    public final static String STK_MDATA_DROP =
            "UPDATE {session_schema}.STK_M "
                    + "SET "
                    + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid},"
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UD={session_userid}, "
            + "IV=0 "
            + "WHERE SID={mattersid} "            //matter repo sid
                    + "AND IV=1 "
                    + "AND md=to_timestamp('{mattermd}','{timeformat}') "  //eredetileg lekerdezett modositasi datum
                    + "AND id={matterid}";  //matter-id
    
    /**
     * Anyag adatainak modositasa
     */
    public final static String STK_MDATA_MOD =
            "UPDATE {session_schema}.STK_M "
                    + "SET "
                    + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid}, "
            + "N='{stkpartner_frm_name}',"
            + "CMT='{stkpartner_frm_note}',"
            + "IC='{stkpartner_frm_icon}',"
            + "SN='{search_name}',"
            + "CD=CASE WHEN '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,"
            + "ME={mennyisegi_egys},"
                    + "ENV={kornyezetv},"
            + "VTSZ={vtsz},"
            + "TAX={tax},"
                    + "FID= CASE WHEN {fid} IS NULL THEN FID ELSE {fid} END "
            + "WHERE SID={mattersid}"
                    + " AND IV=1 "
            + " AND id={newentityid}";  //matter-id
    
    /**
     * Ervenytelenitett anyag adatsor visszaallitasa
     */
    public final static String STK_MDATA_DROP_RESET =
            "UPDATE {session_schema}.STK_M "
                    + "SET "
                    + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid},"
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UD=NULL, "
            + "IV=1 "
            + "WHERE SID={mattersid} "
                    + "AND IV=0 "
                    + "AND id={matterid}";
    
    /* STK_MGR_AV ertekek
     */
    
    /**
     * Az anyag attributumertekeinek atmasolasa az uj anyag-azonositohoz
     */
    public final static String STK_MATTRVAL_SAVE =
            "INSERT INTO {session_schema}.STK_MGR_AV "
                    + "(ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,"
                    + "ID_UD,ED,MD,XD,IV,SID_E,ID_O) "
            + "SELECT nextval('{session_schema}.S_STK_MGR_AV'),"
            + "VAL,"
            + "ID_A,"
            + "{newentityid} AS ID_E,"
            + "CMT,"
            + "ID_U,"
                    + "{session_userid} AS ID_UM,"
            + "ID_UD,"
            + "ED,"
            + "to_timestamp('{systemdate}','{timeformat}') AS MD,"
            + "XD,"
            + "1 AS IV,"
            + "SID_E,ID AS ID_O "                   //ID_O - az eredeti sor azonositoja
            + "FROM {session_schema}.STK_MGR_AV "                       //HIBRID
            + "WHERE ID_E={matterid} "                        //Matter id
            + "AND IV=1 "
            + "AND SID_E={mattersid}";               //mattersid
    
    /**
     * Az anyag attributumertekeinek ervenytelenitese
     */
    public final static String STK_MATTRVAL_DROP =
            "UPDATE "+"{session_schema}.STK_MGR_AV "                       //HIBRID
            + "SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
                    + "ID_UM={session_userid},"
                    + "ID_UD={session_userid},"
            + "IV=0 "
            + "WHERE ID_E={matterid} "                                       //Matter id
            + "AND IV=1 "
            + "AND SID_E={mattersid}";               //mattersid
    
    /**
     * Anyag attributumertekenek modositasa
     */
    public final static String STK_MATTRVAL_MOD =
            "UPDATE {session_schema}.STK_MGR_AV "
                    + "SET "
                    + "VAL = '{attrvalue}',"
            + "CMT = '{attrnote}',"
                    + "ID_UM = {session_userid},"
                    + "MD = to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE ID_E={newentityid} "
                    + "AND IV=1 "
                    + "AND SID_E={mattersid} "
                    + "AND ID_O={attrvalid}";
    
    /**
     * Uj anyag attributumertek
     */
    public final static String STK_MATTRVAL_NEW =
            "INSERT INTO {session_schema}.STK_MGR_AV "
                    + "(ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "
            + "VALUES "
            + "(GEN_ID({session_schema}.S_STK_MGR_AV),"
            + "'{attrvalue}',"          //ertek
            + "{attrid},"                  //attr-id
                    + "{newentityid},"                 //matter id
            + "'{attrnote}',"
            + "{session_userid},"                  //letrehozo
                    + "{session_userid},"                  //modosito
            + "NULL,"
                    + "to_timestamp('{systemdate}','{timeformat}'),"                   //ED letrehozas datuma
            + "to_timestamp('{systemdate}','{timeformat}'),"                   //MD modositas datuma
            + "NULL,"
            + "1,"
                    + "{mattersid},"
            + "-1)";
  
}
