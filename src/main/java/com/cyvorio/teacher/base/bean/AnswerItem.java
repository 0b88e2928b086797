/*
 * Holds one parsed answer: its id, its score text and its correct answers joined with commas.
 */
package com.cyvorio.teacher.base.bean;

/**
 * 答案信息
 */
public class AnswerItem{
	public String answerId;
	public String correctScore;
	public String correctAnswers;
}
