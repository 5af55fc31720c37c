package app.update;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * json解析
 */
public class JsonStringParser {

    /**
     * 解析key
     * @param key
     * @param values
     * @param i
     * @param json
     */
    public static void parseQuotedKeys(List<String> key,List<String> values,  int i, String json){
        // 遇到"" 就开始截取,出现两次,并截取完成
        int a = 0;
        StringBuilder sb = new StringBuilder();
        for (int j = i ; j < json.length() ; j++){
            if (json.charAt(j) == '\"'){
                a++;
            }

            if (a == 1){
                sb.append(json.charAt(j));
            }

            if (a == 2){
                key.add(sb.toString().substring(1,sb.length()));
                // Key and value parsing call each other for each pair, so recursion depth grows
                // with the number of pairs.
                parseValues(key, values, j + 1, json);

                break;
            }
        }
    }


    // 解析json字符窜,存map集合
    public static void parseValues(List<String> key,List<String> values, int j, String json){
        int a = 0; // 用来判断 "
        int b = 0; // 用来判断 ,
        int c = 0; // 用来判断 {
        int d = 0; // 用来判断 }
        int e = 0; // 用来判断 [
        int f = 0; // 用来判断 ]

        StringBuilder sb = new StringBuilder();
        for (int i = j;i < json.length(); i++){
            char ch = json.charAt(i);
            if (ch == '\"'){
                a++;
            }

            if (ch == ','){
                b++;
            }

            if (ch == '{'){
                c++;
            }

            if (ch == '}'){
                d++;
            }

            if (ch == '['){
                e++;
            }

            if (ch == ']'){
                f++;
            }

            sb.append(json.charAt(i));

            // Brackets and braces are only counted, never matched against each other, and quotes
            // inside strings are not treated as special.
            if (e > 0 && (e == f)){
                // 数组值结束
                values.add(sb.toString().substring(1,sb.length()).trim());
                parseQuotedKeys(key, values, i, json);

                break;
            }

            if (e == 0 && c > 0 && (c == d)){
                // 对象值结束
                values.add(sb.toString().substring(1,sb.length()).trim());
                parseQuotedKeys(key, values, i, json);

                break;
            }

            if (e == 0 && c == 0 && a == 2){
                // 表示这是一个被双引号引着的字符窜
                values.add(sb.toString().substring(1,sb.length()).trim());
                parseQuotedKeys(key, values, i + 1, json);

                break;
            }


            if (e == 0 && c == 0 && a == 2){
                values.add(sb.toString().substring(1,sb.length()).trim());
                parseQuotedKeys(key, values, i + 1, json);

                break;
            }

            // A bare value ends at the first comma or closing brace. That character and the spaces
            // around the value are dropped, e.g. ": 12," gives "12".
            if (e == 0 && c == 0 && a == 0 && (b == 1 || d == 1)){
                // 这里面是不带双引号的
                // 里面的有可能是数值或则是布尔值
                values.add(sb.toString().substring(1,sb.length() - 1).trim());
                parseQuotedKeys(key, values, i + 1, json);

                break;
            }
        }
    }

    public static StringMap<String> parseJsonToMap(String json){


        List<String> tempPairKeys = new ArrayList<>();
        List<String> tempPairValues = new ArrayList<>();

        // 取出所有 key-value
        parseQuotedKeys(tempPairKeys, tempPairValues, 0, json);


        StringMap<String> stringStringMap = new StringMap<>();

        // The map is left empty unless the first key and first value are both non-empty. Duplicate
        // keys keep the last value.
        if (tempPairKeys.size() != 0 && !TextUtils.isEmpty(tempPairKeys.get(0)) && !TextUtils.isEmpty(tempPairValues.get(0))){
            for (int i = 0; i <tempPairKeys.size() ; i++){
                // 前后都有双引号,去掉
                String key = "";
                if (tempPairKeys.get(i).startsWith("\"")){
                    key = tempPairKeys.get(i).substring(1, tempPairKeys.get(i).length() - 1);
                }else {
                    key = tempPairKeys.get(i);
                }

                String value = "";
                if (tempPairValues.get(i).charAt(0) == '\"'){
                    value = tempPairValues.get(i).substring(1, tempPairValues.get(i).length() - 1);
                }else {
                    value = tempPairValues.get(i);
                }

                stringStringMap.put(key, value);
            }
        }

        return stringStringMap;
    }
}
