/*
 * Declares the hook a component uses to inject the projects onboarding fragment.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects;

public interface ProjectsOnBoardFragment_GeneratedInjector {
  void injectProjectsOnBoardFragment(ProjectsOnBoardFragment projectsOnBoardFragment);
}
