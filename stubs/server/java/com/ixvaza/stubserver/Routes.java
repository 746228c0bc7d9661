package com.ixvaza.stubserver;

import static com.ixvaza.stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Part of the stand-in backend: the route table (path -> handler) over the seeded collections. */
final class Routes {
    /**
     * The server the routes are put into; its row lists, token and SMS-code maps and newId are
     * shared by the lambdas built here.
     */
    private final StubServer s;

    private Routes(StubServer s) { this.s = s; }

    /**
     * The only way in, as the constructor is private: each install puts the whole table into
     * s.routes.
     */
    static void install(StubServer s) { new Routes(s).all(); }

    /**
     * One lambda may serve several paths, such as the login lambda registered for both the admin
     * and the agent path.
     */
    private void on(H h, String... paths) { for (String p : paths) s.routes.put(p, h); }

    // ---- generic handlers ----

    /** Filtered, paged rows of a collection under key, with the total as "counts". */
    H list(String coll, String key) { return (req, me) -> listOf(coll, key, req); }

    H list(String coll) { return list(coll, "getDataList"); }

    /**
     * Filters the collection's current rows by the request through filter, then pages and counts
     * them in the overload below.
     */
    JsonObject listOf(String coll, String key, JsonObject req) { return listOf(key, filter(s.rows(coll), req), req); }

    /** Rows already filtered: the request's page of them under key, and their number as counts. */
    JsonObject listOf(String key, List<JsonObject> rows, JsonObject req) {
        JsonObject o = new JsonObject();
        // Only the requested page goes under key, while counts on the next line is the size of all
        // filtered rows, so it stays the same whichever page is asked for.
        o.add(key, array(page(rows, req)));
        o.addProperty("counts", rows.size());
        return o;
    }

    /** A list with totals: each "out=field" sums field over the filtered rows into out. */
    H listSum(String coll, String... sums) {
        // Builds a reply like list(coll) and adds one total per spec.
        return (req, me) -> {
            // The rows are filtered once and used for both the page and the sums, so the totals
            // cover all filtered rows, not just the page.
            List<JsonObject> rows = filter(s.rows(coll), req);
            JsonObject o = listOf("getDataList", rows, req);
            // Each spec is split on '=': with "money=hMoney" the reply gets money set to money of
            // the summed hMoney. A spec without '=' throws ArrayIndexOutOfBoundsException when a
            // request arrives.
            for (String kv : sums) o.addProperty(kv.split("=")[0], money(sum(rows, kv.split("=")[1])));
            return o;
        };
    }

    /** The first row agreeing with the request, its fields as the reply. */
    H one(String coll) { return (req, me) -> copy(found(coll, req)); }

    /** The row whose key has this value. */
    JsonObject get(String coll, String key, String value) {
        // Looks for an exact value with first and turns a miss into Fail 500 instead of null, so
        // callers can use the row straight away; the row returned is the stored one, so edits to
        // it persist.
        JsonObject row = first(s.rows(coll), key, value);
        if (row == null) throw new Fail(500, "无此记录");
        return row;
    }

    /**
     * Unlike get, matching goes through filter with the whole request, and the first surviving row
     * in collection order wins; none gives the same Fail 500.
     */
    JsonObject found(String coll, JsonObject req) {
        List<JsonObject> rows = filter(s.rows(coll), req);
        if (rows.isEmpty()) throw new Fail(500, "无此记录");
        return rows.get(0);
    }

    /** Updates the row whose key matches the request's, or adds one with a new key; replies the key. */
    H upsert(String coll, String key, String prefix) {
        // Writes through save and replies with the key only, not the row.
        return (req, me) -> {
            JsonObject row = save(coll, key, prefix, req);
            JsonObject o = new JsonObject();
            o.add(key, row.get(key));
            // Merchant keys are echoed a second time as merNo.
            if (key.equals("merno")) o.add("merNo", row.get(key));
            o.addProperty("isTips", "0");
            return o;
        };
    }

    /**
     * Finds the row whose key equals the request's; if none, a new row is inserted holding the
     * request's key, or s.newId(prefix) when that is empty, plus today's addDate. Then each
     * non-null request field is copied onto the row, except the key, pageNo, file and merNo.
     * Example: request {merno: M9, merName: A} with no M9 row stored gives a new first row {merno:
     * M9, addDate: today, merName: A}; sending it again with merName B only changes merName.
     */
    JsonObject save(String coll, String key, String prefix, JsonObject req) {
        JsonObject row = first(s.rows(coll), key, str(req, key));
        if (row == null) {
            // Index 0 puts new rows ahead of the seeded ones, so they lead the collection order
            // the list routes read.
            s.rows(coll).add(0, row = new JsonObject());
            row.addProperty(key, empty(str(req, key)) ? s.newId(prefix) : str(req, key));
            row.addProperty("addDate", day(0));
        }
        // JSON nulls are skipped so they never blank a stored field, and leaving out the key means
        // an update cannot rekey a row.
        for (Map.Entry<String, JsonElement> e : req.entrySet())
            if (!e.getValue().isJsonNull() && !java.util.Arrays.asList(key, "pageNo", "file", "merNo").contains(e.getKey())) row.add(e.getKey(), e.getValue());
        return row;
    }

    H remove(String coll, String key) {
        return (req, me) -> {
            // Deletes each row whose key equals the request's value, duplicates included; rows
            // without the key never match, and a request without it deletes nothing and fails with
            // 500, since String.equals(null) is false.
            if (!s.rows(coll).removeIf(r -> str(r, key) != null && str(r, key).equals(str(req, key)))) throw new Fail(500, "无此记录");
            return new JsonObject();
        };
    }

    /** The "value" of each row of options whose kind matches, as a list of strings. */
    H values(String kind) {
        // Reads the shared options collection; a kind with no rows gives an empty getDataList
        // rather than an error.
        return (req, me) -> {
            JsonArray a = new JsonArray();
            // The value element is added as stored, so it keeps its JSON type; a row without value
            // adds a JSON null.
            for (JsonObject r : s.rows("options")) if (kind.equals(str(r, "kind"))) a.add(r.get("value"));
            JsonObject o = new JsonObject();
            o.add("getDataList", a);
            return o;
        };
    }

    /**
     * A deep copy, so replies that add fields (posno, arrear, getDataList) leave the stored row
     * unchanged.
     */
    static JsonObject copy(JsonObject row) { return row.deepCopy(); }

    /**
     * Builds an object from alternating key and value arguments: a JsonElement goes in as it is,
     * null as a JSON null, and anything else as its String.valueOf text, so counts such as
     * trades.size() reach the app as strings like "3". An odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    /**
     * Copies the request before setting the field, so the caller's request object is not changed;
     * the table uses it to force a filter value such as isbound "0" over the client's own.
     */
    static JsonObject with(JsonObject req, String key, String value) {
        JsonObject r = req.deepCopy();
        r.addProperty(key, value);
        return r;
    }

    /** Sums of sumKey per value of byKey (in first-seen order), each with its row count. */
    static List<JsonObject> group(List<JsonObject> rows, String byKey, String outKey, String sumKey, String outSum) {
        // LinkedHashMap keeps groups in first-seen order; a row without byKey falls in the group
        // "null" through String.valueOf.
        Map<String, JsonObject> g = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            // Each new group starts at outSum "0" and counts "0", both as text.
            JsonObject o = g.computeIfAbsent(String.valueOf(str(r, byKey)), k -> obj(outKey, k, outSum, "0", "counts", "0"));
            // The running sum is stored as money text and parsed back on each row, and a row whose
            // sumKey is missing or not a number makes parseDouble throw. Example: amounts 2.5 and
            // 0.5 on one day and 1 on another give two groups, the first with outSum money(3.0)
            // and counts "2", the second with money(1.0) and "1".
            o.addProperty(outSum, money(Double.parseDouble(str(o, outSum)) + Double.parseDouble(str(r, sumKey))));
            o.addProperty("counts", String.valueOf(Integer.parseInt(str(o, "counts")) + 1));
        }
        return new ArrayList<>(g.values());
    }

    /** A detail screen's sections: one section named title listing the row's fields that the seed's labels name. */
    JsonObject detail(String title, JsonObject row) {
        // Item order follows the labels collection, not the row, and a row field no label names is
        // left out; each item holds the label's key and name and the row's value as text.
        JsonArray items = new JsonArray();
        for (JsonObject label : s.rows("labels"))
            if (row.has(str(label, "key"))) items.add(obj("key", str(label, "key"), "name", str(label, "name"), "value", str(row, str(label, "key"))));
        JsonArray sections = new JsonArray();
        // Wrapped as a one-section list under getDataList; getAgentDetails reuses that list as its
        // basic part.
        sections.add(obj("name", title, "list", items));
        return obj("getDataList", sections);
    }

    /**
     * Shared reply of the login, account-switch and account-info routes; the trade totals run over
     * the whole trades collection, not only trades tied to me.
     */
    JsonObject loginResult(JsonObject me, String token) {
        List<JsonObject> trades = s.rows("trades");
        JsonObject user = obj("objNo", str(me, "objNo"), "agentName", str(me, "agentName"), "adminName", str(me, "adminName"),
                "dqType", str(me, "dqType"), "att", str(me, "att"), "token", token, "switchStatus", str(me, "switchStatus"),
                "policyType", me.has("policyType") ? me.get("policyType") : new JsonArray());
        int unread = 0;
        // A message counts as unread while its read flag is "1"; setReadMsg turns it to "2".
        for (JsonObject m : s.rows("messages")) if ("1".equals(str(m, "read"))) unread++;
        // today and yesterday take trades whose localdate equals day(0) or day(-1); checkPass is
        // "1" as soon as a pay password is stored, and a missing policyType or regionList is sent
        // as an empty array.
        return obj("adminInfo", user, "today", money(sum(filter(trades, obj("localdate", day(0))), "amount")),
                "yesterday", money(sum(filter(trades, obj("localdate", day(-1))), "amount")), "sumAmount", money(sum(trades, "amount")),
                "counts", trades.size(), "msgCount", unread, "popuCount", "0", "isDQ", str(me, "dqType"),
                "Uplay", obj("avlBal", str(me, "avlBal"), "balance", str(me, "balance"), "useAmount", str(me, "useAmount"),
                        "cashFrozenStatus", str(me, "cashFrozenStatus"), "checkPass", empty(str(me, "payPass")) ? "0" : "1",
                        "cash_withdrawal", "1", "status", "1", "msg", ""),
                "regionList", me.has("regionList") ? me.get("regionList") : new JsonArray());
    }

    /**
     * Maps a fresh token to the admin's name in s.tokens; tokens issued earlier for the same
     * account are not removed here.
     */
    String token(JsonObject admin) {
        String t = newToken();
        s.tokens.put(t, str(admin, "adminName"));
        return t;
    }

    /**
     * Passes only when code equals the last code getForGetSmsCode stored for this phone; a null
     * code or a phone never sent one fails with -2. Codes stay stored after a match, so the same
     * code works again until a new one is requested.
     */
    void checkSms(String phone, String code) {
        if (code == null || !code.equals(s.smsCodes.get(phone))) throw new Fail(-2, "验证码错误");
    }

    /** Terminals counted for an agent (all when agentNum is empty), by posType too when given. */
    List<JsonObject> terminals(JsonObject req) {
        // Only agentNum and posType of the request are used, so paging or other fields in req do
        // not narrow the terminals.
        return filter(s.rows("terminals"), obj("agentNum", str(req, "agentNum"), "posType", str(req, "posType")));
    }

    /** The POS kinds of the policy groups chosen in step three: "0" 传统, "4" 电签, "-1" both. */
    String policyPosType(String data) {
        // data is JSON text of the step-three groups, each naming a policy field as zcField. For
        // each group, each private entry of each stored policy whose list has a field with that
        // key adds "4" when its zcName contains 电签 and "0" otherwise. Example: groups hitting one
        // 电签 entry and one other entry give both kinds, so "-1"; hitting only 电签 gives "4";
        // hitting nothing gives null. Text that is not a JSON array throws from getAsJsonArray.
        Set<String> kinds = new HashSet<>();
        for (JsonElement group : new com.google.gson.JsonParser().parse(data).getAsJsonArray())
            for (JsonObject policy : s.rows("policies"))
                for (JsonElement p : policy.getAsJsonArray("private"))
                    for (JsonElement field : p.getAsJsonObject().getAsJsonArray("list"))
                        if (str(field.getAsJsonObject(), "key").equals(str(group.getAsJsonObject(), "zcField")))
                            kinds.add(str(p.getAsJsonObject(), "zcName").contains("电签") ? "4" : "0");
        return kinds.size() == 2 ? "-1" : kinds.isEmpty() ? null : kinds.iterator().next();
    }

    /**
     * Example: 1 of 3 gives "33.33%"; a zero whole gives "0.00%" instead of a NaN or infinite
     * value.
     */
    static String percent(int part, int whole) { return whole == 0 ? "0.00%" : String.format("%.2f%%", 100.0 * part / whole); }

    /** Rows dated within the day or month given (all when none is). */
    static List<JsonObject> within(List<JsonObject> rows, String date) {
        // Keeps only the digits of date, so a day or a month written with separators becomes a
        // plain digit prefix that each row's date text must start with. A null date becomes
        // "null", which has no digits, so the prefix is empty and all rows are kept.
        String on = String.valueOf(date).replaceAll("\\D", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (String.valueOf(dateOf(r)).startsWith(on)) out.add(r);
        return out;
    }

    /** How many rows carry a date under key within from..to and the day or month given (each bound left out when empty). */
    static int dated(List<JsonObject> rows, String key, String from, String to, String date) {
        // Wraps each non-empty date in its own {date} object so filter's startDate and endDate
        // bounds and within's day or month test apply to that field; rows without a date under key
        // are not counted.
        List<JsonObject> dates = new ArrayList<>();
        for (JsonObject r : rows) if (!empty(str(r, key))) dates.add(obj("date", str(r, key)));
        return within(filter(dates, obj("startDate", from, "endDate", to)), date).size();
    }

    /**
     * Exact string match; value must not be null, since value.equals is called on it.
     */
    static int count(List<JsonObject> rows, String key, String value) {
        int n = 0;
        for (JsonObject r : rows) if (value.equals(str(r, key))) n++;
        return n;
    }

    // ---- the table ----

    private void all() {
        // login, account, passwords
        on((req, me) -> {
            JsonObject admin = first(s.rows("admins"), "adminName", str(req, "adminName"));
            // The password check ignores case, and an unknown name or a wrong password gives the
            // same 500; a missing request password is compared as the text "null".
            if (admin == null || !str(admin, "adminPass").equalsIgnoreCase(String.valueOf(str(req, "adminPass"))))
                throw new Fail(500, "账号或密码错误");
            return loginResult(admin, token(admin));
        }, "/adminInfo/toLogin.do", "/agentInfo/toLogin.do");
        // Reuses s.token instead of issuing a new token.
        on((req, me) -> loginResult(me, s.token), "/adminInfo/getAgentInfo.do");
        on((req, me) -> {
            // Switching account looks the target up by objNo and issues it a new token.
            JsonObject admin = first(s.rows("admins"), "objNo", str(req, "userNum"));
            if (admin == null) throw new Fail(500, "无此账号");
            return loginResult(admin, token(admin));
        }, "/userLogin/updateUserLogin.do");
        on((req, me) -> {
            // Drops only s.token; other tokens stay in the map.
            s.tokens.remove(s.token);
            return new JsonObject();
        }, "/userLogin/outLogin.do");
        on((req, me) -> {
            // A random code from 0 to 999999, zero-padded to six digits (42 gives 000042),
            // replaces any earlier code for the phone and is also returned as resultData.
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.smsCodes.put(str(req, "phone"), code);
            return obj("resultData", code);
        }, "/basics/getForGetSmsCode.do");
        on((req, me) -> {
            checkSms(str(req, "phone"), str(req, "code"));
            return new JsonObject();
        }, "/merapp/verifyCode");
        on((req, me) -> {
            checkSms(str(req, "phone"), str(req, "code"));
            // The SMS code is checked first, then a phone already used as an adminName is refused;
            // the new admin uses the phone as both login name and agentName and gets an objNo from
            // newId("A").
            if (first(s.rows("admins"), "adminName", str(req, "phone")) != null) throw new Fail(500, "该手机号已注册");
            s.rows("admins").add(obj("adminName", str(req, "phone"), "adminPass", str(req, "pwd"), "objNo", s.newId("A"), "agentName", str(req, "phone")));
            return new JsonObject();
        }, "/userLogin/addUser.do");
        on((req, me) -> {
            // The SMS step takes the adminName as the phone; setPass fails with 500 when no admin
            // has that name.
            checkSms(str(req, "adminName"), str(req, "smsCode"));
            return setPass(first(s.rows("admins"), "adminName", str(req, "adminName")), str(req, "adminPass"));
        }, "/adminInfo/forgetPwdOne.do");
        on((req, me) -> {
            JsonObject admin = first(s.rows("admins"), "adminName", str(req, "adminName"));
            // Both the ID number and the settlement card number must match the stored ones
            // exactly.
            if (admin == null || !String.valueOf(str(req, "screenIdnum")).equals(str(admin, "screenIdnum"))
                    || !String.valueOf(str(req, "screenNum")).equals(str(admin, "screenNum"))) throw new Fail(500, "身份信息不符");
            return setPass(admin, str(req, "adminPass"));
        }, "/adminInfo/forgetPwdTwo.do");
        on((req, me) -> {
            // The old password is compared ignoring case, as at login.
            if (!str(me, "adminPass").equalsIgnoreCase(String.valueOf(str(req, "password")))) throw new Fail(500, "原密码错误");
            return setPass(me, str(req, "newPwd"));
        }, "/adminInfo/changePass.do");
        // Sets the pay password with no check of an old one; the request's pwd element is stored
        // as it is.
        on((req, me) -> { me.add("payPass", req.get("pwd")); return new JsonObject(); }, "/cashWithdrawal/updatePass.do");
        on((req, me) -> {
            // Exact, case-sensitive compare, unlike the login password.
            if (!String.valueOf(str(req, "oldPass")).equals(str(me, "payPass"))) throw new Fail(500, "支付密码错误");
            return new JsonObject();
        }, "/cashWithdrawal/checkOldPass.do");
        on((req, me) -> {
            if (!String.valueOf(str(req, "screenIdnum")).equals(str(me, "screenIdnum")) || !String.valueOf(str(req, "screenNum")).equals(str(me, "screenNum")))
                throw new Fail(500, "身份证号或结算卡号不符");
            return new JsonObject();
        }, "/cashWithdrawal/checkCardNum.do");
        on((req, me) -> {
            // Checks run in order: a pay password must exist (501), must match (500), then the
            // amount must be above zero and at most avlBal.
            if (empty(str(me, "payPass"))) throw new Fail(501, "请先设置支付密码");
            if (!str(me, "payPass").equals(str(req, "pwd"))) throw new Fail(500, "支付密码错误");
            // Amount or avlBal text that is not a number makes parseDouble throw
            // NumberFormatException.
            double amount = Double.parseDouble(str(req, "amount")), avl = Double.parseDouble(str(me, "avlBal"));
            if (amount <= 0 || amount > avl) throw new Fail(500, "可提现金额不足");
            // Example: avlBal 100 and balance 120 with amount 30 leave avlBal money(70) and
            // balance money(90), and a wallet entry with amount money(-30) is put first in
            // walletDetails.
            me.addProperty("avlBal", money(avl - amount));
            me.addProperty("balance", money(Double.parseDouble(str(me, "balance")) - amount));
            s.rows("walletDetails").add(0, obj("typeName", "提现", "merType", str(req, "type"), "statusName", "处理中", "createTime", day(0), "amount", money(-amount)));
            return new JsonObject();
        }, "/cashWithdrawal/uplayCashWithdrawal.do");
        on((req, me) -> {
            // The card shown is the first card flagged isdefault "1"; charge and maxCashWithdrawal
            // are fixed texts.
            JsonObject card = first(s.rows("cards"), "isdefault", "1");
            return obj("balance", str(me, "balance"), "avlBal", str(me, "avlBal"), "useAmount", str(me, "useAmount"), "charge", "2.00",
                    "maxCashWithdrawal", "50000", "linkPhone", str(me, "adminName"), "screennum", str(card, "screenNum"),
                    "bankHeadname", str(card, "bankHeadName"), "picno", str(card, "url"), "bottomPic", str(card, "bottomPic"));
        }, "/cashWithdrawal/getSettlementCard.do");
        on(listSum("walletDetails", "amount=amount"), "/cashWithdrawal/getAccountsDetailed.do");
        on(list("walletTypes"), "/cashWithdrawal/getWalletDetailsType.do");
        on((req, me) -> {
            // Each call flips the flag: "1" becomes "0", and any other or missing value becomes
            // "1"; the reply is the new value.
            me.addProperty("cashFrozenStatus", "1".equals(str(me, "cashFrozenStatus")) ? "0" : "1");
            return obj("cashFrozenStatus", str(me, "cashFrozenStatus"));
        }, "/cashWithdrawal/getCashFrozenStatus.do");
        on((req, me) -> {
            // The application asks for the whole avlBal with status "2", the value
            // getAgentThawApply counts as waiting.
            s.rows("withdrawals").add(0, obj("id", s.newId("W"), "agentNum", str(me, "objNo"), "agentName", str(me, "agentName"),
                    "linkMan", str(me, "screenName"), "applyTime", day(0), "amount", str(me, "avlBal"), "status", "2", "remarks", ""));
            return new JsonObject();
        }, "/cashWithdrawal/cashWithdrawalApplication.do");
        on((req, me) -> {
            // The page follows the request, but count and waitCount run over all withdrawals.
            JsonObject o = listOf("withdrawals", "getDataList", req);
            o.addProperty("count", money(sum(s.rows("withdrawals"), "amount")));
            o.addProperty("waitCount", count(s.rows("withdrawals"), "status", "2"));
            return o;
        }, "/cashWithdrawal/getAgentThawApply.do");
        on(upsert("withdrawals", "id", "W"), "/cashWithdrawal/examineThawApply.do");
        // Registers four routes, the Counts and Details pair for each kind, with reverts type "0"
        // for Activation and "1" for Compliance captured per pass.
        for (String kind : new String[]{"Activation", "Compliance"}) {
            String type = kind.equals("Activation") ? "0" : "1";
            on((req, me) -> {
                List<JsonObject> rows = filter(s.rows("reverts"), with(req, "type", type));
                JsonObject o = new JsonObject();
                // Counts sums money per date of the filtered reverts and pages the groups.
                o.add("getDataList", array(page(group(rows, "date", "date", "money", "money"), req)));
                return o;
            }, "/cashWithdrawal/get" + kind + "Counts.do");
            on((req, me) -> {
                // Details sets endDate to startDate, so the filter covers that one day; allMoney
                // totals all reverts of the type, ignoring the dates.
                List<JsonObject> rows = filter(s.rows("reverts"), with(with(req, "type", type), "endDate", str(req, "startDate")));
                return obj("getDataList", array(rows), "allMoney", money(sum(filter(s.rows("reverts"), obj("type", type)), "money")));
            }, "/cashWithdrawal/get" + kind + "Details.do");
        }

        // cards and identity
        on((req, me) -> {
            JsonObject o = listOf("cards", "getDataList", req);
            o.addProperty("nature", str(me, "nature"));
            return o;
        }, "/accounts/getAccountsInfoList.do");
        on((req, me) -> {
            // Only the listed request fields reach the card, bankHeadname being stored as
            // bankHeadName; cardType defaults to "1", and isdefault is "1" only when no card is
            // stored yet, so the first card added becomes the default.
            JsonObject card = obj("screenNum", str(req, "screenNum"), "bankHeadName", str(req, "bankHeadname"), "bankName", str(req, "bankName"),
                    "bankNum", str(req, "bankNum"), "resphone", str(req, "resphone"), "cardType", str(req, "cardType") == null ? "1" : str(req, "cardType"),
                    "isdefault", s.rows("cards").isEmpty() ? "1" : "0", "localdate", day(0), "adddate", day(0));
            // The reply carries the saved row's id.
            return obj("id", save("cards", "id", "C", card).get("id"));
        }, "/accounts/addAccountsInfo.do", "/cardBag/addCard.do", "/cardBag/addCardBag.do");
        on(remove("cards", "id"), "/accounts/delAccountsInfo.do");
        on((req, me) -> {
            // The id is checked first, so an unknown id changes no flag; then the chosen card gets
            // isdefault "1" and the others "0".
            if (first(s.rows("cards"), "id", str(req, "id")) == null) throw new Fail(500, "无此记录");
            for (JsonObject c : s.rows("cards")) c.addProperty("isdefault", str(req, "id").equals(str(c, "id")) ? "1" : "0");
            return new JsonObject();
        }, "/accounts/setAccountsInfo.do");
        on((req, me) -> {
            String num = String.valueOf(str(req, "screenNum"));
            // The first bin row in collection order whose bin starts the number wins, so with bins
            // "12" then "1234", a number starting 1234 gets the "12" row; a number matching none
            // fails with 500.
            for (JsonObject bin : s.rows("cardBins")) if (num.startsWith(str(bin, "bin"))) return copy(bin);
            throw new Fail(500, "无法识别的卡号");
        }, "/basics/getCardBinInfo.do");
        on((req, me) -> {
            // Binding needs a default card (888); then each request field, file included, is
            // copied onto me.
            if (first(s.rows("cards"), "isdefault", "1") == null) throw new Fail(888, "请先绑定结算卡");
            for (Map.Entry<String, JsonElement> e : req.entrySet()) me.add(e.getKey(), e.getValue());
            return new JsonObject();
        }, "/merchantInfo/getMerBinDing.do");
        // The request is not read: the reply echoes the account's stored name, ID number and card
        // number under both key sets with status "1".
        H identity = (req, me) -> obj("legalName", str(me, "screenName"), "legalCerno", str(me, "screenIdnum"), "screenNum", str(me, "screenNum"),
                "name", str(me, "screenName"), "idnumber", str(me, "screenIdnum"), "cardNum", str(me, "screenNum"), "status", "1", "msg", "识别成功");
        on(identity, "/ocr/ocrPictrue.do", "/ocr/getIDCard.do", "/ocr/getBankCard.do", "/basics/idCardOcr.do");
        on((req, me) -> {
            // Copies each request field but file onto me, then marks live "1".
            for (Map.Entry<String, JsonElement> e : req.entrySet()) if (!e.getKey().equals("file")) me.add(e.getKey(), e.getValue());
            me.addProperty("live", "1");
            return new JsonObject();
        }, "/ocr/updateLDLive.do", "/userLogin/updateMerchantCa.do");
        // Looks the company up by creditCode and answers only its regNo; an unknown code fails
        // with 500.
        on((req, me) -> obj("regNo", str(get("companies", "creditCode", str(req, "creditCode")), "regNo")), "/ocr/getBusinessNum.do");
        on(one("companies"), "/basics/getBusinessInfo.do");

        // home, messages, basics
        on(list("banners"), "/basics/getBannerImg.do");
        on(list("menus"), "/basics/getMenus.do");
        on((req, me) -> {
            // msgCount counts all messages still flagged read "1", not only the page.
            JsonObject o = listOf("messages", "getDataList", req);
            o.addProperty("msgCount", count(s.rows("messages"), "read", "1"));
            return o;
        }, "/basics/getMessageInfoList.do");
        on((req, me) -> {
            JsonObject o = listOf("notices", "getDataList", req);
            // The same page array is sent under getNotifyList as well.
            o.add("getNotifyList", o.get("getDataList"));
            o.addProperty("msgCount", count(s.rows("notices"), "read", "1"));
            return o;
        }, "/basics/getNoticeInfo.do");
        on((req, me) -> {
            // Marks the row with the request's id in both messages and notices as read "2"; an
            // unknown id changes nothing and still succeeds.
            for (String c : new String[]{"messages", "notices"}) for (JsonObject r : s.rows(c)) if (String.valueOf(str(r, "id")).equals(str(req, "id"))) r.addProperty("read", "2");
            return new JsonObject();
        }, "/basics/setReadMsg.do");
        on(one("basics"), "/basics/getAgreementInfo.do");
        on(one("versions"), "/basics/getForceReplace.do");
        // Answers a null url when basics has no row.
        on((req, me) -> obj("url", s.rows("basics").isEmpty() ? null : str(s.rows("basics").get(0), "posTipsUrl")), "/basics/getReqUrl.do");
        on(upsert("feedbacks", "id", "F"), "/basics/addFeedBack.do");
        on((req, me) -> {
            JsonObject o = listOf("propaganda", "getDataList", req);
            // Unlike getReqUrl, this reads basics.get(0) directly, so it needs at least one basics
            // row.
            o.addProperty("url", str(s.rows("basics").get(0), "posTipsUrl"));
            return o;
        }, "/basics/propagandaList.do");
        on(list("intentions"), "/basics/getIntentionInfo.do");
        on((req, me) -> {
            // Sets the intention's read flag to "1" and hands back its phone; an unknown id fails
            // with 500.
            JsonObject row = get("intentions", "id", str(req, "id"));
            row.addProperty("read", "1");
            return obj("resultData", str(row, "phone"));
        }, "/basics/setIntentionInfo.do");
        on(list("banks"), "/basics/getBankHeadList.do");
        on(list("branches"), "/basics/getBankInfoList.do");
        on(list("areas"), "/basics/getBankAreaList.do");
        on(list("mccTypes", "mccMainList"), "/basics/selectMainMcc.do", "/merchantInfo/selectMainMcc.do");
        on(list("mccs", "mccList"), "/merchantInfo/selectMccDetail.do");

        // trades and wealth
        on(list("trades"), "/transaction/getTraListInfoList.do");
        on((req, me) -> {
            // Trades filtered by the request are grouped per localdate with their amount summed;
            // each day then gets its charge and profit sums and zero refund fields.
            List<JsonObject> rows = filter(s.rows("trades"), req);
            List<JsonObject> days = group(rows, "localdate", "localdate", "amount", "sumAmount");
            for (JsonObject d : days) {
                List<JsonObject> of = filter(rows, obj("localdate", str(d, "localdate")));
                d.addProperty("sumCharge", money(sum(of, "charge")));
                d.addProperty("sunProfit", money(sum(of, "profit")));
                d.addProperty("refundCount", "0");
                d.addProperty("refundAmount", "0.00");
            }
            // Only the days are paged; the transaction totals cover all filtered trades.
            return obj("getDataList", array(page(days, req)), "transaction", obj("sumAmount", money(sum(rows, "amount")), "counts", rows.size(),
                    "sumCharge", money(sum(rows, "charge")), "sunProfit", money(sum(rows, "profit"))));
        }, "/transaction/getTransactionList.do");
        on((req, me) -> {
            // localDate defaults to today; within then keeps trades of that day, or of the whole
            // month for a month value, and these are grouped per agentNum.
            String date = empty(str(req, "localDate")) ? day(0) : str(req, "localDate");
            List<JsonObject> rows = within(filter(s.rows("trades"), req), date), agents = group(rows, "agentNum", "agentNum", "amount", "total");
            for (JsonObject a : agents) {
                JsonObject agent = first(s.rows("agents"), "agentNum", str(a, "agentNum"));
                // An agentNum missing from agents takes the name of me.
                a.addProperty("agentName", agent == null ? str(me, "agentName") : str(agent, "agentName"));
                a.addProperty("id", str(a, "agentNum"));
                a.addProperty("localDate", date);
                // the trades' payType codes ("0" with quickPay "0" card, "1" 云闪付; "2" 微信, "3" 支付宝, "4" 银联二维码)
                for (String[] t : new String[][]{{"pt", "ptTotal", "0", "0"}, {"ysf", "ysfTotal", "0", "1"}, {"wx", "wxTotal", "2", null}, {"zfb", "zfbTotal", "3", null}, {"ewm", "ewmTotal", "4", null}}) {
                    // Each tuple is {count key, total key, payType, quickPay}; card and 云闪付 share
                    // payType "0" and differ only by quickPay, while the others pass a null
                    // quickPay.
                    List<JsonObject> of = filter(rows, obj("agentNum", str(a, "agentNum"), "payType", t[2], "quickPay", t[3]));
                    a.addProperty(t[0], String.valueOf(of.size()));
                    a.addProperty(t[1], money(sum(of, "amount")));
                }
            }
            return obj("getDataList", array(page(agents, req)));
        }, "/transaction/getTransactionSum.do");
        on((req, me) -> {
            // productType wins over posType when it is not empty; type is the span.
            String pos = empty(str(req, "productType")) ? str(req, "posType") : str(req, "productType"), span = str(req, "type");
            String date = str(req, "localDate"), from = str(req, "startDate"), to = str(req, "endDate");
            if ("3".equals(span) || "4".equals(span)) { // the week (Monday to Sunday) or the month that contains localDate (today when none)
                // localDate must be ISO yyyy-MM-dd text here, or LocalDate.parse throws
                // DateTimeParseException.
                java.time.LocalDate d = empty(date) ? java.time.LocalDate.now() : java.time.LocalDate.parse(date);
                // For span "4" the range runs from day 1 to lengthOfMonth, 29 in a leap February;
                // for span "3" it runs Monday to Sunday of the ISO week of d.
                from = ("3".equals(span) ? d.with(java.time.DayOfWeek.MONDAY) : d.withDayOfMonth(1)).toString();
                to = ("3".equals(span) ? d.with(java.time.DayOfWeek.SUNDAY) : d.withDayOfMonth(d.lengthOfMonth())).toString();
                // Clearing date lets within keep the whole range, since a null date keeps all
                // rows.
                date = null;
            }
            List<JsonObject> rows = within(filter(s.rows("trades"), obj("posType", pos, "startDate", from, "endDate", to)), date);
            // Groups the span's trades per posType, summing amount under amount.
            List<JsonObject> out = group(rows, "posType", "posType", "amount", "amount");
            for (JsonObject w : out) {
                List<JsonObject> of = filter(rows, obj("posType", str(w, "posType")));
                Set<String> mers = new HashSet<>();
                // Distinct merno values; trades without one count as a single extra entry through
                // the null.
                for (JsonObject t : of) mers.add(str(t, "merno"));
                JsonObject type = first(s.rows("posTypes"), "posType", str(w, "posType"));
                // type echoes the request's span, "0" when absent; localDate is today whatever
                // span was asked.
                w.addProperty("type", str(req, "type") == null ? "0" : str(req, "type"));
                w.addProperty("merCount", String.valueOf(mers.size()));
                w.addProperty("fr", money(sum(of, "profit")));
                w.addProperty("fx", money(sum(of, "charge")));
                w.addProperty("typeName", str(type, "posName"));
                w.addProperty("localDate", day(0));
                // the row's terminals that reached their target (achievement "0") or were activated within the same span
                List<JsonObject> machines = terminals(obj("posType", str(w, "posType")));
                w.addProperty("jydb", String.valueOf(dated(filter(machines, obj("achievement", "0")), "achievementDate", from, to, date)));
                w.addProperty("jhdb", String.valueOf(dated(filter(machines, obj("activate", "1")), "activateDate", from, to, date)));
            }
            return obj("getDataList", array(out));
        }, "/transaction/getWealthStatistics.do");
        // Trades from day(-6) on, grouped per localdate and renamed localDate, so up to seven
        // daily points counting today.
        on((req, me) -> obj("getDataList", array(group(filter(s.rows("trades"), obj("posType", str(req, "posType"), "startDate", day(-6))),
                "localdate", "localDate", "amount", "amount"))), "/transaction/getTransactionCurveDate.do");
        on((req, me) -> {
            // agentCount is the size of the whole agents collection; count and achievementStage
            // count activated and target-reaching ("0") terminals of the posType.
            List<JsonObject> pos = terminals(obj("posType", str(req, "posType")));
            return obj("agentCount", s.rows("agents").size(), "count", count(pos, "activate", "1"), "achievementStage", count(pos, "achievement", "0"));
        }, "/transaction/getComplianceCurveDate.do", "/transaction/getAgentCount.do");
        on((req, me) -> {
            List<JsonObject> rows = filter(s.rows("trades"), req);
            // The two profit totals cover all filtered trades, while list is one page.
            return obj("list", array(page(rows, req)), "levelTaxProfitCount", money(sum(rows, "levelTaxProfit")), "addlevelTaxProfitCount", money(sum(rows, "addlevelTaxProfit")));
        }, "/transaction/getDistributionDetails.do");
        // Trade detail by serial, laid out by the labels collection.
        on((req, me) -> detail("交易详情", get("trades", "serial", str(req, "serial"))), "/auditdata/getAuditdataDetails.do");

        // agents
        on((req, me) -> {
            JsonObject o = listOf("agents", "getDataList", req);
            // couns, spelled so, is the size of the whole agents collection.
            o.addProperty("couns", s.rows("agents").size());
            // day(0).substring(0, 8) + "01" keeps the first eight characters of today's text; for
            // a yyyy-MM-dd text that is the month's first day, so monthCounts counts agents from
            // the start of this month on.
            o.addProperty("monthCounts", filter(s.rows("agents"), obj("startDate", day(0).substring(0, 8) + "01")).size());
            return o;
        }, "/agentInfo/getMyAgent.do");
        on(list("agents"), "/agentInfo/getSubAgents.do", "/agentInfo/getSubAgentList.do");
        on(list("agents", "getAgent"), "/agentInfo/getMyAgnetList.do");
        on((req, me) -> detail("基本信息", get("agents", "agentNum", str(req, "agentNum"))), "/agentInfo/getAgentDetalis.do");
        on((req, me) -> {
            // An unknown agentNum fails with 500 before anything else.
            JsonObject agent = get("agents", "agentNum", str(req, "agentNum"));
            // terminals(req) takes this agent's terminals, narrowed by posType too if the request
            // gives one.
            List<JsonObject> pos = terminals(req);
            List<JsonObject> active = filter(pos, obj("activate", "1"));
            int open = active.size();
            List<JsonObject> mers = filter(s.rows("merchants"), obj("agentNum", str(req, "agentNum")));
            // mers90 keeps the agent's merchants from day(-90) on; warns are the warnings whose
            // zagentNum is this agent.
            List<JsonObject> mers90 = filter(mers, obj("startDate", day(-90))), warns = filter(s.rows("warnings"), obj("zagentNum", str(req, "agentNum")));
            List<JsonObject> trades = filter(s.rows("trades"), obj("agentNum", str(req, "agentNum")));
            int warn90 = 0, pseudo = 0; // warned merchants added in 90 days; activated terminals that never traded
            // Example: with 4 activated terminals, 1 of them never seen as posSn in the agent's
            // trades, pseudo is 1 and pseudoActivationPro is "25.00%"; a warning adds to warn90
            // only when its merNo is a merchant of the last 90 days.
            for (JsonObject w : warns) if (first(mers90, "merno", str(w, "merNo")) != null) warn90++;
            for (JsonObject t : active) if (first(trades, "posSn", str(t, "machineNum")) == null) pseudo++;
            // actqPosCount repeats openqPosCount, and notOpenqPosCount is the rest of the agent's
            // terminals.
            JsonObject o = obj("basic", detail("基本信息", agent).get("getDataList"),
                    "business", obj("qPosCount", pos.size(), "openqPosCount", open, "notOpenqPosCount", pos.size() - open,
                            "qPosCompliance", count(pos, "achievement", "0"), "actqPosCount", open),
                    "warning", obj("merchantCount", mers.size(), "warnMerCount", warns.size(), "agentRate", percent(warns.size(), mers.size()),
                            "tradingVolumeCount", trades.size(),
                            "yesterTrading", money(sum(filter(trades, obj("localdate", day(-1))), "amount")),
                            "pseudoActivationCount", pseudo, "pseudoActivationPro", percent(pseudo, open),
                            "warnMerCount90", warn90, "agentRate90", percent(warn90, mers90.size())));
            // A missing policy is sent as an empty object.
            o.add("policy", agent.has("policy") ? agent.get("policy") : new JsonObject());
            return o;
        }, "/agentInfo/getAgentDetails.do");
        // status "0" means the phone is free: no admin uses it as adminName and no agent as
        // linkPhone.
        on((req, me) -> obj("status", first(s.rows("admins"), "adminName", str(req, "adminName")) == null
                && first(s.rows("agents"), "linkPhone", str(req, "adminName")) == null ? "0" : "1"), "/agentInfo/getAdminName.do");
        on((req, me) -> {
            // The first step matching the request, copied; none gives an empty object.
            List<JsonObject> rows = filter(s.rows("steps"), req);
            return rows.isEmpty() ? new JsonObject() : copy(rows.get(0));
        }, "/agentInfo/getAgentStep.do");
        on((req, me) -> {
            // Runs filter on a one-row list so each step is tested with the same matching as the
            // list routes; each match is removed.
            s.rows("steps").removeIf(r -> filter(java.util.Collections.singletonList(r), req).size() == 1);
            return new JsonObject();
        }, "/agentInfo/deleteAgentStep.do");
        on((req, me) -> {
            // userRzAgent is the open agent sign-up step (objType "0"), JSON null when none is
            // open.
            List<JsonObject> rows = filter(s.rows("steps"), obj("objType", "0"));
            return obj("userRzAgent", rows.isEmpty() ? null : rows.get(0), "agentLevel", str(me, "agentLevel"));
        }, "/agentInfo/getAgentRzInfo.do");
        on(remove("steps", "id"), "/agentInfo/deleteAgentRzInfo.do");
        // Registers addAgentInfoOne to Four with step codes "6" to "9"; each lambda captures its
        // own step.
        String[] steps = {"One", "Two", "Three", "Four"};
        for (int i = 0; i < steps.length; i++) {
            String step = String.valueOf(i + 6); // the step to resume at: "6" step two, "7" step three, "8" rates
            on((req, me) -> { // each step writes the agent; the step row tracks the sign-up until the last one
                JsonObject row = save("agents", "agentNum", "AG", req);
                // agentStatus and localdate are set only while the agent has no agentStatus, so
                // later steps keep the first values.
                if (!row.has("agentStatus")) { row.addProperty("agentStatus", "0"); row.addProperty("localdate", day(0)); }
                // The open agent sign-up step is dropped before the new one is added, so at most
                // one stays open.
                s.rows("steps").removeIf(r -> "0".equals(str(r, "objType")));
                // Step Four ("9") ends the sign-up, leaving no open step; merType is filled only
                // at Three ("8"), from the chosen policy groups in data.
                if (!step.equals("9")) s.rows("steps").add(obj("id", s.newId("S"), "objType", "0", "objNo", str(row, "agentNum"), "agentType", "1",
                        "merStatus", "0", "merNo", str(row, "agentNum"), "step", step, "objName", str(row, "commissary"), "addTime", day(0),
                        "merType", step.equals("8") ? policyPosType(str(req, "data")) : null));
                return obj("agentNum", str(row, "agentNum"), "msg", "成功", "isTips", "0");
            }, "/agentInfo/addAgentInfo" + steps[i] + ".do");
        }
        // These routes write straight into the agent row keyed by agentNum, creating one with an
        // AG id when none matches.
        on(upsert("agents", "agentNum", "AG"), "/agentInfo/setMyAgentPolicy.do", "/agentRate/updateAgentRate.do", "/userTouchInfo/addAgent.do");
        on(one("rateRange"), "/agentInfo/getRateRange.do");
        on((req, me) -> {
            JsonArray names = new JsonArray();
            // Only actName values are sent, in collection order.
            for (JsonObject a : s.rows("activities")) names.add(a.get("actName"));
            return obj("getDataList", names);
        }, "/agentInfo/getActActiveList.do");
        on(list("applies"), "/formalPos/getFinishApply.do", "/formalPos/getAgentApplyPos.do");
        on(one("policies"), "/rateInfo/getAgentRateInfo.do", "/rateInfo/getAgentRateJson.do");
        on(list("traditionReturns"), "/rateInfo/getTraditionReturn.do");

        // merchants and onboarding (every step writes into the merchant it names, the first one creates it)
        on(list("merchants"), "/merchantInfo/getMerchantInfoList.do", "/merchantInfo/getMyMerList.do");
        on((req, me) -> { // the merchant whose sign-up is open, under its kind
            // The open merchant sign-up is the first step with objType "1"; its nature "1" files
            // it under personal and any other value under enterprise, with the step code as
            // merStatus.
            JsonObject step = first(s.rows("steps"), "objType", "1"), o = new JsonObject();
            if (step != null) o.add("1".equals(str(step, "nature")) ? "personal" : "enterprise", obj("merStatus", str(step, "step")));
            return o;
        }, "/merchantInfo/getRzInfos.do");
        on((req, me) -> {
            JsonObject step = first(s.rows("steps"), "objType", "1");
            // Removes the merchant the open step names, then the step row itself.
            if (step != null) s.rows("merchants").remove(first(s.rows("merchants"), "merno", str(step, "objNo")));
            s.rows("steps").remove(step);
            return new JsonObject();
        }, "/merchantInfo/deleteRz.do");
        on((req, me) -> {
            JsonObject m = get("merchants", "merno", str(req, "merno"));
            // One merchant row answers all three sections.
            return obj("merchantInfo", m, "merSchedule", m, "accounts", m);
        }, "/merchantInfo/getEnterpriseInfo.do");
        on((req, me) -> { // the merchant with its bound terminals as posno
            // Copied so the posno added below is not stored; posno joins with commas the
            // machineNum of each terminal whose merno is this merchant's.
            JsonObject m = copy(get("merchants", "merno", str(req, "merno")));
            List<String> sns = new ArrayList<>();
            for (JsonObject t : s.rows("terminals")) if (str(m, "merno").equals(str(t, "merno"))) sns.add(str(t, "machineNum"));
            m.addProperty("posno", String.join(",", sns));
            return detail("商户信息", m);
        }, "/merchantInfo/getMerchantInfoDetails.do");
        // fprice is passed through as stored on me.
        on((req, me) -> obj("fprice", me.get("fprice")), "/merchantInfo/getAgentFl.do");
        on(one("merchantRates"), "/merchantInfo/getMerchantRate.do");
        on(upsert("merchantRates", "merno", "M"), "/merchantInfo/updateMerchantRate.do", "/rateInfo/updateMerchantRate.do");
        // Shared merchant write: save keyed by merno with prefix M, then the first-write defaults.
        H merchantStep = (req, me) -> {
            JsonObject row = save("merchants", "merno", "M", req);
            // These defaults are written whenever the row has no merStatus, which only the sign-up
            // routes below set, so through other routes they are written again on each call.
            if (!row.has("merStatus")) {
                // A request with socialReditCode or merBusinessType marks an enterprise ("0"),
                // others personal ("1").
                row.addProperty("merNature", req.has("socialReditCode") || req.has("merBusinessType") ? "0" : "1");
                row.addProperty("agentNum", str(me, "objNo"));
                row.addProperty("addTime", day(0));
            }
            return obj("merno", str(row, "merno"), "merNo", str(row, "merno"), "isTips", "0");
        };
        // the sign-up screens: merStatus and the open step row carry the step code the app resumes at (6 to 8)
        String[][] signUp = {{"addMerchantInfoTwo", "1", "6"}, {"tenantNew", "1", "7"}, {"addMerchantInfoThree", "1", "7"},
                {"addEnterpriseOne", "0", "6"}, {"addEnterpriseTwo", "0", "7"}, {"addEnterpriseThree", "0", "8"},
                {"addMerchantInfoFour", "1", "9"}, {"addEnterpriseFour", "0", "9"}};
        // Each signUp entry is {route name, merNature, merStatus}; the route saves like
        // merchantStep, then forces nature and status and replaces the open merchant step (objType
        // "1") with one at that status, or closes it at "9".
        for (String[] step : signUp) on((req, me) -> {
            // The row just saved is found again by its merno to set nature and status.
            JsonObject o = merchantStep.on(req, me), row = first(s.rows("merchants"), "merno", str(o, "merno"));
            row.addProperty("merNature", step[1]);
            row.addProperty("merStatus", step[2]);
            s.rows("steps").removeIf(r -> "1".equals(str(r, "objType")));
            if (!step[2].equals("9")) s.rows("steps").add(obj("id", s.newId("S"), "objType", "1", "objNo", str(o, "merno"), "step", step[2],
                    "nature", step[1], "merName", str(row, "merName"), "objName", str(row, "legalName"), "identityNum", str(row, "legalCerno"),
                    "merType", str(row, "merType"), "addTime", day(0)));
            return o;
        }, "/merchantInfo/" + step[0] + ".do");
        on(merchantStep, "/merchantInfo/addMerchant.do",
                "/merchantInfo/addPersonalImg.do", "/merchantInfo/addAccounts.do", "/BusinessMerchant/addRateInfo.do",
                "/BusinessMerchant/checkCreditcard.do", "/BusinessMerchant/checkPictrue.do", "/BusinessMerchant/addPictrue.do",
                "/BusinessMerchant/addMerchantAcconts.do", "/BusinessMerchant/addOrUpdateBusinessMerchant.do", "/examine/updatePictrue.do",
                "/examine/updateMerchantAcconts.do", "/examine/updateBusinessMerchant.do", "/examine/updatePersonalImg.do",
                "/examine/updatePersonalAcc.do", "/examine/updatePersonalMer.do");
        on((req, me) -> {
            // With a merNo this is a merchant write; without one it marks vouchers open on me,
            // which addAgentRateInfo reads for isTips.
            if (!empty(str(req, "merNo"))) return merchantStep.on(req, me);
            me.addProperty("voucherOpen", "1");
            return new JsonObject();
        }, "/rateInfo/openVoucher.do");
        on(list("warnings"), "/earlyWarning/getWarningMerchant.do", "/earlyWarning/getWarningAgent.do");
        on((req, me) -> {
            // The merchant's sn is looked up among terminals for the achievement time;
            // customerType comes from the merchant's first warning.
            JsonObject mer = get("merchants", "merno", str(req, "merNo")), pos = first(s.rows("terminals"), "machineNum", str(mer, "sn"));
            return obj("merNo", str(mer, "merno"), "customerType", str(first(s.rows("warnings"), "merNo", str(mer, "merno")), "customerType"),
                    "authTime", str(mer, "addDate") + " " + str(mer, "addTime"), "sn", str(mer, "sn"), "achievementTime", str(pos, "achievementDate"));
        }, "/earlyWarning/getWarnMerchantInfo.do");
        on((req, me) -> {
            // Builds its own query of merNo and date, so paging uses q and other request fields
            // are dropped.
            JsonObject q = obj("merno", str(req, "merNo"), "localdate", str(req, "date"));
            List<JsonObject> rows = filter(s.rows("trades"), q);
            JsonObject o = listOf("getDataList", rows, q);
            o.addProperty("amount", money(sum(rows, "amount")));
            return o;
        }, "/earlyWarning/getWarnMerchantTransaction.do");
        on(upsert("notifications", "id", "N"), "/earlyWarning/laserNotification.do");
        // The charge, volume and surplus totals cover all filtered vouchers.
        on(listSum("vouchers", "chargeMoney=chargeMoney", "volumeMoney=volumeMoney", "surplusMoney=surplusMoney"), "/voucher/getMerVocherList.do");
        on(values("chargeMoney"), "/voucher/getChargeMoney.do");
        on(list("coupons"), "/voucher/getCouponInfo.do");

        // rate templates
        on(list("agentRates"), "/rateInfo/getAgentRateList.do");
        on(list("rateModels"), "/rateInfo/getRateModelList.do", "/rateInfo/getMerchantRateModels.do");
        on(list("feeRateModels"), "/rateInfo/getAgentFeeRateList.do");
        on(list("dzRateModels"), "/rateInfo/getAgentDzRateList.do");
        on((req, me) -> { // a new template named from the picked models; vouchers offered until the agent opened them
            // Model names come from rateModels, feeRateModels and dzRateModels by modelno;
            // isdefault is passed as 0, which obj stores as the text "0", while the set and del
            // routes below store a number.
            JsonObject rate = first(s.rows("rateModels"), "modelno", str(req, "arMark")), fee = first(s.rows("feeRateModels"), "modelno", str(req, "fjArMark"));
            JsonObject dz = first(s.rows("dzRateModels"), "modelno", str(req, "dzArMark"));
            s.rows("agentRates").add(obj("arMark", s.newId("R"), "arName", str(rate, "modelname"), "fjArMark", str(req, "fjArMark"), "fjArName", str(fee, "modelname"),
                    "isActive", "0", "isdefault", 0, "dzArMark", str(req, "dzArMark"), "dzArName", str(dz, "modelname"), "merType", str(req, "merType")));
            // isTips is "0" once openVoucher has set voucherOpen "1" on me, otherwise "1".
            return obj("isTips", "1".equals(str(me, "voucherOpen")) ? "0" : "1");
        }, "/rateInfo/addAgentRateInfo.do");
        on(one("rateDetails"), "/agentRate/getModelDetailRateInfo.do");
        // Registers setMerDefaultRateModel and delMerDefaultRateModel: both clear isdefault on
        // each template with the chosen one's merType; only set then marks the chosen one, so del
        // leaves that merType with no default.
        for (String set : new String[]{"set", "del"}) on((req, me) -> {
            JsonObject rate = get("agentRates", "arMark", str(req, "arMark"));
            for (JsonObject r : filter(s.rows("agentRates"), obj("merType", str(rate, "merType")))) r.addProperty("isdefault", 0);
            if (set.equals("set")) rate.addProperty("isdefault", 1);
            return new JsonObject();
        }, "/rateInfo/" + set + "MerDefaultRateModel.do");

        // terminals
        on((req, me) -> {
            // Counts cover the terminals of req's agent and posType; allotRecord is the first page
            // of all allocation records, since listOf gets only pageNo "0" and not the request.
            List<JsonObject> pos = terminals(req);
            JsonObject o = listOf("allotRecords", "allotRecord", obj("pageNo", "0"));
            o.addProperty("sumCounts", pos.size());
            o.addProperty("bangDing", count(pos, "isbound", "1"));
            o.addProperty("noBangDing", pos.size() - count(pos, "isbound", "1"));
            return o;
        }, "/formalPos/getPosManageMentInfo.do");
        on(list("allotRecords"), "/formalPos/getTerminalRecordList.do");
        on(list("terminals"), "/formalPos/getTerminalRecordDetails.do", "/formalPos/getTerminalPosList.do");
        on((req, me) -> {
            // Unbound terminals of me, further narrowed by the request's fields.
            List<JsonObject> rows = filter(s.rows("terminals"), with(with(req, "isbound", "0"), "agentNum", str(me, "objNo")));
            String from = str(req, "startNo"), to = str(req, "endNo"); // the allocation filter's SN range
            // startNo and endNo compare as strings, not numbers: "A10" sorts before "A9", so a
            // range from A9 to A10 keeps nothing. An empty bound is not applied.
            rows.removeIf(t -> !empty(from) && str(t, "machineNum").compareTo(from) < 0 || !empty(to) && str(t, "machineNum").compareTo(to) > 0);
            return listOf("getDataList", rows, req);
        }, "/formalPos/getUnboundPos.do");
        // Forces isbound "0" over the request's own value.
        on((req, me) -> listOf("terminals", "getDataList", with(req, "isbound", "0")), "/formalPos/getAgentUnboundPos.do");
        on((req, me) -> listOf("terminals", "getDataList", with(req, "activate", "1")), "/formalPos/getMyActivityList.do");
        on(list("posFirms"), "/formalPos/getPosModel.do");
        on((req, me) -> {
            // The terminal is sent as a one-element posInfo array; transfer is its allocation
            // record by serial, JSON null when none.
            JsonObject t = get("terminals", "machineNum", str(req, "machineNum"));
            return obj("posInfo", array(java.util.Collections.singletonList(t)), "transfer", first(s.rows("allotRecords"), "serial", str(t, "serial")));
        }, "/formalPos/getMyPosDetails.do");
        on((req, me) -> {
            JsonObject t = first(s.rows("terminals"), "machineNum", str(req, "sn"));
            // Colors are hex RGB without '#', red for a miss and grey tones for a hit.
            return t == null ? obj("success", "false", "text", "未找到该终端", "text2", "", "color", "E53935", "color2", "E53935")
                    : obj("success", "true", "text", "归属: " + str(t, "agentName"), "text2", "型号: " + str(t, "model"), "color", "333333", "color2", "999999");
        }, "/formalPos/getPosAscription.do");
        on((req, me) -> {
            JsonObject t = get("terminals", "machineNum", str(req, "machineNum"));
            // Binding fails on an already bound terminal; both isbound and isBound are set, and
            // merno is copied from the request.
            if ("1".equals(str(t, "isbound"))) throw new Fail(500, "该终端已绑定");
            t.addProperty("isbound", "1");
            t.addProperty("isBound", "1");
            t.add("merno", req.get("merno"));
            return new JsonObject();
        }, "/formalPos/addPos.do");
        on((req, me) -> {
            // Batch allocation: one new T serial is shared by the listed terminals and by the
            // allocation record put first in allotRecords.
            JsonObject agent = get("agents", "agentNum", str(req, "agentNum"));
            String serial = s.newId("T");
            // machineNum is comma-separated; each part is trimmed and stripped of single quotes,
            // so "'S1', 'S2'" names S1 and S2. An unknown SN fails with 500, while terminals
            // listed before it keep their changes and no record is added.
            String[] sns = String.valueOf(str(req, "machineNum")).split(",");
            for (String sn : sns) {
                JsonObject t = get("terminals", "machineNum", sn.trim().replace("'", ""));
                t.add("agentNum", agent.get("agentNum"));
                t.add("agentName", agent.get("agentName"));
                t.addProperty("serial", serial);
                t.addProperty("addDate", day(0));
            }
            // counts is the number of comma-separated parts.
            s.rows("allotRecords").add(0, obj("serial", serial, "agentName", str(agent, "agentName"), "agentNum", str(agent, "agentNum"),
                    "addDate", day(0), "status", "1", "counts", sns.length));
            return new JsonObject();
        }, "/formalPos/updateBatchNew.do");
        on((req, me) -> {
            // Takes the terminal back by reassigning it to me's agentNum and name.
            JsonObject t = get("terminals", "machineNum", str(req, "sn"));
            t.addProperty("agentNum", str(me, "objNo"));
            t.addProperty("agentName", str(me, "agentName"));
            return new JsonObject();
        }, "/formalPos/removeSn.do");
        on((req, me) -> {
            // Both terminal and activity must exist; the activity's id and name are copied onto
            // the terminal.
            JsonObject t = get("terminals", "machineNum", str(req, "machineNum"));
            JsonObject act = get("activities", "actId", str(req, "actId"));
            t.add("actId", act.get("actId"));
            t.add("actName", act.get("actName"));
            return new JsonObject();
        }, "/formalPos/setPosActive.do");
        on(list("activities"), "/formalPos/getActiveList.do", "/formalPos/getActiveListAVersion.do");
        on(values("flowFee"), "/formalPos/getFlowFee.do");
        on((req, me) -> obj("isFlowFee", str(me, "isFlowFee")), "/formalPos/getIsFlowFee.do");
        on(list("posTypes"), "/formalPos/getPosType.do");
        on((req, me) -> {
            // The apply is the request plus me's agent fields, result "0", today's date and a new
            // O order number; a request id that matches a stored apply updates that one instead of
            // adding.
            JsonObject r = req.deepCopy();
            r.addProperty("agentNum", str(me, "objNo"));
            r.addProperty("agentName", str(me, "agentName"));
            r.addProperty("result", "0");
            r.addProperty("applyDate", day(0));
            r.addProperty("orderNum", s.newId("O"));
            return obj("id", save("applies", "id", "P", r).get("id"));
        }, "/formalPos/agentApplyPos.do");
        on(upsert("applies", "id", "P"), "/formalPos/agentAnswer.do");
        on((req, me) -> { // the agent's debt summary as the one entry the app reads: each amount summed over the arrears
            JsonObject total = new JsonObject();
            List<JsonObject> rows = filter(s.rows("arrears"), req);
            for (String k : new String[]{"copewithMoney", "actualMoney", "othersMoney", "othersMoneySum"}) total.addProperty(k, money(sum(rows, k)));
            return obj("getDataList", array(java.util.Collections.singletonList(total)));
        }, "/formalPos/getAgentArrears.do");
        on((req, me) -> {
            // amountOwed sums qmoney of the filtered rows; residualRepayment is qmoney of type "0"
            // rows minus type "1" rows under the same request, e.g. 500 owed and 200 repaid give
            // money(300).
            List<JsonObject> rows = filter(s.rows("currentAccounts"), req);
            JsonObject o = listOf("getDataList", rows, req);
            double owed = sum(filter(s.rows("currentAccounts"), with(req, "type", "0")), "qmoney");
            double paid = sum(filter(s.rows("currentAccounts"), with(req, "type", "1")), "qmoney");
            o.add("statistics", obj("agentName", str(me, "agentName"), "amountOwed", money(sum(rows, "qmoney")), "residualRepayment", money(owed - paid)));
            return o;
        }, "/formalPos/getCurrentAccountNew.do");
        on((req, me) -> {
            // count is the agent's terminals; surplusCount those still unbound.
            List<JsonObject> pos = terminals(req);
            return obj("count", pos.size(), "surplusCount", count(pos, "isbound", "0"));
        }, "/formalPos/getAgentMachineCount.do");

        // assets: freezes, thaws, debts, repayments, money back
        on((req, me) -> {
            // frozenMoney sums jMoney of all filtered freezes; todayMoney only of those created
            // today.
            List<JsonObject> rows = filter(s.rows("freezes"), req);
            JsonObject o = listOf("getDataList", rows, req);
            o.addProperty("frozenMoney", money(sum(rows, "jMoney")));
            o.addProperty("todayMoney", money(sum(filter(rows, obj("createDate", day(0))), "jMoney")));
            return o;
        }, "/agentNotachieved/frozen.do");
        on(listSum("thaws", "money=hMoney"), "/agentNotachieved/thawList.do");
        on((req, me) -> {
            // Copied, then given the debt with the same id as arrear and the SNs of the terminals
            // of its agentNumApp.
            JsonObject f = copy(get("freezes", "id", str(req, "id")));
            f.add("arrear", first(s.rows("debts"), "id", str(req, "id")));
            JsonArray sns = new JsonArray();
            for (JsonObject t : filter(s.rows("terminals"), obj("agentNum", str(f, "agentNumApp")))) sns.add(obj("sn", str(t, "machineNum")));
            f.add("getDataList", sns);
            return f;
        }, "/agentNotachieved/frozenDetails.do");
        on((req, me) -> {
            // The debt row goes under arrear; getDataList is an empty array.
            JsonObject d = get("debts", "id", str(req, "id"));
            return obj("id", str(d, "id"), "arrear", d, "agentName", str(me, "agentName"), "getDataList", new JsonArray());
        }, "/agentNotachieved/debtDetails.do");
        on((req, me) -> {
            List<JsonObject> rows = filter(s.rows("debts"), req);
            JsonObject o = listOf("getDataList", rows, req);
            // wqMoney is the filtered debts minus all repayments, which the request does not
            // filter: debts of 800 and repayments of 300 give money(500).
            double debt = sum(rows, "money"), paid = sum(s.rows("repayments"), "hMoney");
            o.addProperty("deBtMoney", money(debt));
            o.addProperty("todayMoney", money(sum(filter(rows, obj("createDate", day(0))), "money")));
            o.addProperty("wqMoney", money(debt - paid));
            return o;
        }, "/agentNotachieved/debt.do");
        on((req, me) -> {
            JsonObject o = listOf("debts", "getDataList", req);
            // todayMoney counts all debts created today, not only the request's.
            o.addProperty("todayMoney", money(sum(filter(s.rows("debts"), obj("createDate", day(0))), "money")));
            return o;
        }, "/agentNotachieved/debtList.do");
        on(listSum("repayments", "repaymentMoney=hMoney"), "/agentNotachieved/repaymentList.do");
        // Registers getMyMoneyList and getAgentMoneyList: payer "me" or "agent" is forced into the
        // request, and amountOwed sums mentAmount of the same rows left unrevoked (isRevoke "0").
        for (String payer : new String[]{"My", "Agent"}) on((req, me) -> {
            JsonObject r = with(req, "payer", payer.equals("My") ? "me" : "agent");
            JsonObject o = listOf("backMoney", "getDataList", r);
            o.add("statistics", obj("agentName", str(me, "agentName"), "amountOwed", money(sum(filter(s.rows("backMoney"), with(r, "isRevoke", "0")), "mentAmount"))));
            return o;
        }, "/backMoney/get" + payer + "MoneyList.do");
        on((req, me) -> {
            JsonObject r = req.deepCopy();
            // The agent name comes from inAgentNum; the new row is an agent-paid, valid, unrevoked
            // entry dated today, saved with a B id.
            JsonObject agent = first(s.rows("agents"), "agentNum", str(req, "inAgentNum"));
            r.addProperty("agentName", str(agent, "agentName"));
            r.addProperty("payer", "agent");
            r.addProperty("isRevoke", "0");
            r.addProperty("isValid", "1");
            r.addProperty("createTime", day(0));
            return obj("id", save("backMoney", "id", "B", r).get("id"));
        }, "/backMoney/addAgentBackMoney.do");
        // Revoking sets isRevoke "1", which takes the entry out of amountOwed in the lists above;
        // an unknown id fails with 500.
        on((req, me) -> {
            get("backMoney", "id", str(req, "id")).addProperty("isRevoke", "1");
            return new JsonObject();
        }, "/backMoney/revokeAgentMoney.do");
    }

    /**
     * Stores the new password as given; a null admin, as from an unknown name, fails with 500.
     */
    JsonObject setPass(JsonObject admin, String pass) {
        if (admin == null) throw new Fail(500, "账号不存在");
        admin.addProperty("adminPass", pass);
        return new JsonObject();
    }
}
