/*
 * Static helpers for a CRC32 checksum, an MD5 hex digest, a key-driven block permutation and an
 * insert-then-MD5 hash. reorderBlocks splits data into key.length()+1 blocks and moves each of the
 * first key.length() blocks to the slot given by sortOrder, which is that key character's sorted
 * rank. hashWithInsert builds its string and hashes it with md5Hex.
 */
package app.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.zip.CRC32;

/**
 *
 * Description: 编码解码工具类
 */
public abstract class CodecUtils {
    /**
     * UTF-8 Charset
     */
    public static final Charset UTF8= Charset.forName("UTF-8");

    public CodecUtils(){}

    /**
     * 获取crc32编码值
     * @param data
     * @return crc32编码值
     */
    public static long crc32(byte[] data){
        CRC32 crc32=new CRC32();
        crc32.reset();
        crc32.update(data);
        // The unsigned 32-bit checksum is returned in a long, so it ranges from 0 to 2^32-1.
        return crc32.getValue();
    }

    /**
     * 使用key对byte数组进行重组
     * @param key
     * @param data
     * @return 重组后的byte数组
     */
    public static byte[] reorderBlocks(String key, byte[] data){

        int dataLen=data.length;

        // Example: 10 bytes with key "ba" give blockSize 3, which means two 3-byte blocks plus a
        // 4-byte tail.
        int blockSize=dataLen/(key.length()+1);

        // When data is shorter than key.length()+1, the same array comes back unchanged instead of
        // a copy.
        if(blockSize<=0)
        {
            return data;
        }
        List<byte[]> blockList= new ArrayList<>(key.length()+1);
        for(int i=0;i<key.length();i++)
        {
            byte[] block=new byte[blockSize];
            System.arraycopy(data,blockSize*i,block,0,blockSize);
            blockList.add(block);
        }

        // The tail holds the remainder and always keeps its place at the end.
        int lastBlockLen=dataLen-key.length()*blockSize;
        byte[] block=new byte[lastBlockLen];
        System.arraycopy(data,dataLen-lastBlockLen,block,0,lastBlockLen);
        blockList.add(block);

        byte[] resultBuffer=new byte[dataLen];
        ListIterator<byte[]>iterator=blockList.listIterator();
        // For key "ba" the orders are [1,0], so bytes 0-2 move to 3-5, bytes 3-5 move to 0-2, and
        // bytes 6-9 stay where they are.
        List<Integer> orders=sortOrder(key);
        int index=0;
        // Stopping at key.length() keeps the variable-length tail out of this fixed-size copy
        // loop.
        while(iterator.hasNext()&&index!=key.length())
        {
            byte[] buffer=iterator.next();
            System.arraycopy(buffer,0,resultBuffer,orders.get(index)*blockSize,blockSize);
            index++;
        }
        System.arraycopy(blockList.get(key.length()),0,resultBuffer,dataLen-lastBlockLen,lastBlockLen);
        return resultBuffer;
    }

    /**
     * MD5编码
     * @param string
     * @return MD5码字符串
     */
    public static String md5Hex(String string){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(string.getBytes(UTF8));
            byte[] bytes = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();

            for (byte b : bytes) {
                // The OR sets the upper bits so the hex string is always 8 characters long, and
                // the last two digits keep a leading zero: 0x0a becomes "ffffff0a" and then "0a".
                int val = ((int) b) & 0xff | 0xffffff00;
                stringBuilder.append(Integer.toHexString(val).substring(6));
            }
            return stringBuilder.toString();
        } catch (Exception ex) {
            // Any failure is printed and reported as null, so callers must handle a null result.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 计算字符串中每个字符排序后所在的位置, 相同字符从后往前分配
     *
     * @param string   待排序的字符串
     * @return 每个字符排序后的位置
     */
    public static List<Integer> sortOrder(String string) {
        int len = string.length();
        List<Character> chars = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            chars.add(string.charAt(i));
        }

        // Characters sort by UTF-16 code value.
        Collections.sort(chars, (a, b) -> a.compareTo(b));

        // Maps each character to the sorted positions it occupies, in ascending order.
        Map<Character, LinkedList<Integer>> stack = new HashMap<>(64);

        int index = -1;
        for (Character ch : chars) {
            index += 1;
            if (stack.containsKey(ch)) {
                stack.get(ch).add(index);
            }
            else {
                LinkedList<Integer> mStack = new LinkedList<>();
                mStack.offer(index);
                stack.put(ch, mStack);
            }
        }

        List<Integer> result = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // pollLast hands out the highest remaining position first, so for "abab" the result is
            // [1,3,0,2]; the result is always a permutation of 0..len-1.
            result.add(stack.get(string.charAt(i)).pollLast());
        }

        return result;
    }

    /**
     * 在首字符决定的位置插入insert后计算MD5
     */
    public static String hashWithInsert(String hash, String insert){

        // A null or empty hash returns "" without hashing.
        if(TextUtils.isEmpty(hash))
            return "";

        char ch = hash.charAt(0);

        int index;
        if (Character.isDigit(ch)) {

            // A digit gives 0-9 and a letter gives its alphabet position plus 10, so 'c' gives 12.
            // A character below 'a', such as '-', gives a negative index and makes substring
            // throw.
            index = ch - '0';
        } else {

            index = Character.toLowerCase(ch) - 'a' + 10;
        }

        String result;
        // For hash "3abcd" and insert "X", index 3 gives "3abXcd". An index past the end appends
        // insert instead.
        if (index > hash.length()) {
            result = hash + insert;
        } else {
            result = hash.substring(0, index) + insert + hash.substring(index, hash.length());
        }

        return md5Hex(result);

    }
}
